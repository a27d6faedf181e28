package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;

import java.util.ArrayList;
import java.util.Iterator;

/** Realizes access to the AppClassState attributes and associations.
 */
abstract class AppClassState extends TypeState {
	/** Describes the assignment <b>CodeBody</b>, use {@link AppClassState#getCodeBody()} to
	 *  retrieve it's value.
	 */
	private String mCodeBody = null;
	
	/** Flag that indicates whether the attribute {@link AppClassState#mCodeBody} is set.
	 */
	private boolean mHasCodeBody = false;
	
	/** Describes the assignment <b>Visibility</b>, use {@link AppClassState#getVisibility()} to
	 *  retrieve it's value.
	 */
	private String mVisibility = "public";
	
	/** Flag that indicates whether the attribute {@link AppClassState#mVisibility} is set.
	 */
	private boolean mHasVisibility = false;
	
	/** Holds all aggregated objects of type 'ErrorHandler'. */
	private OrderedStateCollection mErrorHandlers = null;
	
	/** Holds all aggregated objects of type 'EventHandler'. */
	private OrderedStateCollection mEventHandlers = null;
	
	/** Holds all aggregated objects of type 'CustomEvent'. */
	private StateCollection mEvents = null;
	
	/** Holds all aggregated objects of type 'Method'. */
	private OrderedStateCollection mMethods = null;
	
	/** Holds all aggregated objects of type 'Property'. */
	private OrderedStateCollection mProperties = null;
	
	/** Holds all aggregated objects of type 'Validator'. */
	private OrderedStateCollection mValidators = null;
	
	/** Holds information of the referenced object which is accessible with the association <b>SuperClass</b>. */
	private ReferenceManager.Reference mSuperClassRef = null;

	
	/** Returns the collection which includes all aggregated objects of type 'ErrorHandler'.
	 *  The collection is created, when having called {@link #getErrorHandlersCollection()}, it
	 *  will be returned, otherwise.
	 *  {@return the collection which includes all aggregated objects of type 'ErrorHandler'}
	 */
	OrderedStateCollection getErrorHandlersCollection() {
		// The collection is created lazily, so a null field means the aggregation was never
		// touched; hasErrorHandler reports only that, not whether any element exists.
		if (mErrorHandlers == null)
			mErrorHandlers = new OrderedStateCollection();
		return mErrorHandlers;
	}
	
	/** Checks whether this class has an aggregation of type 'ErrorHandler' or not.
	 *  {@return <b>true</b>, if this class has an aggregation of type 'ErrorHandler',
	 *           <b>false</b>, else}
	 */
	boolean hasErrorHandler() {
		// True even when the collection is empty, as long as it has been created and not freed.
		return mErrorHandlers != null;
	}
	
	/** Frees the collection which includes all aggregated objects of type 'ErrorHandler'. */
	void freeErrorHandlersCollection() {
		// After this, hasErrorHandler returns false and the next get call creates a fresh empty
		// collection.
		mErrorHandlers = null;
	}
	
	/** Returns the collection which includes all aggregated objects of type 'EventHandler'.
	 *  The collection is created, when having called {@link #getEventHandlersCollection()}, it
	 *  will be returned, otherwise.
	 *  {@return the collection which includes all aggregated objects of type 'EventHandler'}
	 */
	OrderedStateCollection getEventHandlersCollection() {
		if (mEventHandlers == null)
			mEventHandlers = new OrderedStateCollection();
		return mEventHandlers;
	}
	
	/** Checks whether this class has an aggregation of type 'EventHandler' or not.
	 *  {@return <b>true</b>, if this class has an aggregation of type 'EventHandler',
	 *           <b>false</b>, else}
	 */
	boolean hasEventHandler() {
		return mEventHandlers != null;
	}
	
	/** Frees the collection which includes all aggregated objects of type 'EventHandler'. */
	void freeEventHandlersCollection() {
		mEventHandlers = null;
	}
	
	/** Returns the collection which includes all aggregated objects of type 'CustomEvent'.
	 *  The collection is created, when having called {@link #getEventsCollection()}, it
	 *  will be returned, otherwise.
	 *  {@return the collection which includes all aggregated objects of type 'CustomEvent'}
	 */
	StateCollection getEventsCollection() {
		if (mEvents == null)
			mEvents = new StateCollection();
		return mEvents;
	}
	
	/** Checks whether this class has an aggregation of type 'CustomEvent' or not.
	 *  {@return <b>true</b>, if this class has an aggregation of type 'CustomEvent',
	 *           <b>false</b>, else}
	 */
	boolean hasEvent() {
		return mEvents != null;
	}
	
	/** Frees the collection which includes all aggregated objects of type 'CustomEvent'. */
	void freeEventsCollection() {
		mEvents = null;
	}
	
	/** Returns the collection which includes all aggregated objects of type 'Method'.
	 *  The collection is created, when having called {@link #getMethodsCollection()}, it
	 *  will be returned, otherwise.
	 *  {@return the collection which includes all aggregated objects of type 'Method'}
	 */
	OrderedStateCollection getMethodsCollection() {
		if (mMethods == null)
			mMethods = new OrderedStateCollection();
		return mMethods;
	}
	
	/** Checks whether this class has an aggregation of type 'Method' or not.
	 *  {@return <b>true</b>, if this class has an aggregation of type 'Method',
	 *           <b>false</b>, else}
	 */
	boolean hasMethod() {
		return mMethods != null;
	}
	
	/** Frees the collection which includes all aggregated objects of type 'Method'. */
	void freeMethodsCollection() {
		mMethods = null;
	}
	
	/** Returns the collection which includes all aggregated objects of type 'Property'.
	 *  The collection is created, when having called {@link #getPropertiesCollection()}, it
	 *  will be returned, otherwise.
	 *  {@return the collection which includes all aggregated objects of type 'Property'}
	 */
	OrderedStateCollection getPropertiesCollection() {
		if (mProperties == null)
			mProperties = new OrderedStateCollection();
		return mProperties;
	}
	
	/** Checks whether this class has an aggregation of type 'Property' or not.
	 *  {@return <b>true</b>, if this class has an aggregation of type 'Property',
	 *           <b>false</b>, else}
	 */
	boolean hasProperty() {
		return mProperties != null;
	}
	
	/** Frees the collection which includes all aggregated objects of type 'Property'. */
	void freePropertiesCollection() {
		mProperties = null;
	}
	
	/** Returns the collection which includes all aggregated objects of type 'Validator'.
	 *  The collection is created, when having called {@link #getValidatorsCollection()}, it
	 *  will be returned, otherwise.
	 *  {@return the collection which includes all aggregated objects of type 'Validator'}
	 */
	OrderedStateCollection getValidatorsCollection() {
		if (mValidators == null)
			mValidators = new OrderedStateCollection();
		return mValidators;
	}
	
	/** Checks whether this class has an aggregation of type 'Validator' or not.
	 *  {@return <b>true</b>, if this class has an aggregation of type 'Validator',
	 *           <b>false</b>, else}
	 */
	boolean hasValidator() {
		return mValidators != null;
	}
	
	/** Frees the collection which includes all aggregated objects of type 'Validator'. */
	void freeValidatorsCollection() {
		mValidators = null;
	}
	
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState,boolean).
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;
		
		AppClassState lState = (AppClassState) object;
		// String.valueOf maps null to "null", so two unset code bodies compare equal, and so would
		// a null against the literal text "null".
		if (!String.valueOf(mCodeBody).equals(String.valueOf(lState.mCodeBody))) //$JL-NLS$
			return false;
		// Visibility starts as "public" rather than null, so an object that never set it equals
		// one set explicitly to "public".
		if (!String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility))) //$JL-NLS$
			return false;
		return true;
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject,DevelopmentObjectState,CompareService,boolean).
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		
		AppClassState lState = (AppClassState) object;
		// The delta carries the other object's raw value, which may be null when its code body is
		// unset.
		if (!String.valueOf(mCodeBody).equals(String.valueOf(lState.mCodeBody)))
			compareService.addPropertyDelta(sourceObject, "codeBody", lState.mCodeBody);
		// The other value is converted through VisibilityEnum here, while codeBody is reported as
		// a plain string.
		if (!String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility)))
			compareService.addPropertyDelta(sourceObject, "visibility", VisibilityEnum.valueOf(lState.mVisibility)); //$JL-NEW$
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone().
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies the collection fields by reference, so each non-null collection is
		// rebuilt below with cloned elements to keep the copy from sharing children with this
		// state.
		AppClassState lState = (AppClassState) super.clone();
		if (mErrorHandlers != null) {
			lState.mErrorHandlers = new OrderedStateCollection();
			// Element order is preserved because elements are appended in iteration order.
			for (Iterator it=mErrorHandlers.iterator(); it.hasNext(); )
				lState.mErrorHandlers.add(((ErrorHandlerState) it.next()).clone());
		}
		if (mEventHandlers != null) {
			lState.mEventHandlers = new OrderedStateCollection();
			for (Iterator it=mEventHandlers.iterator(); it.hasNext(); )
				lState.mEventHandlers.add(((EventHandlerState) it.next()).clone());
		}
		// Events live in a plain StateCollection, unlike the other aggregations, so the clone uses
		// the same unordered type.
		if (mEvents != null) {
			lState.mEvents = new StateCollection();
			for (Iterator it=mEvents.iterator(); it.hasNext(); )
				lState.mEvents.add(((CustomEventState) it.next()).clone());
		}
		if (mMethods != null) {
			lState.mMethods = new OrderedStateCollection();
			for (Iterator it=mMethods.iterator(); it.hasNext(); )
				lState.mMethods.add(((MethodState) it.next()).clone());
		}
		if (mProperties != null) {
			lState.mProperties = new OrderedStateCollection();
			for (Iterator it=mProperties.iterator(); it.hasNext(); )
				lState.mProperties.add(((PropertyState) it.next()).clone());
		}
		if (mValidators != null) {
			lState.mValidators = new OrderedStateCollection();
			for (Iterator it=mValidators.iterator(); it.hasNext(); )
				lState.mValidators.add(((ValidatorState) it.next()).clone());
		}
		// mSuperClassRef is not rebuilt, so the clone shares the same reference object as this
		// state.
		return lState;
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList).
	 */
 	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// Only the aggregated children are visited here; mSuperClassRef is left as it is.
		super.removeExternalReferences(innerObjectKeys);
		if (mErrorHandlers != null) {
			for (Iterator it=mErrorHandlers.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mEventHandlers != null) {
			for (Iterator it=mEventHandlers.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mEvents != null) {
			for (Iterator it=mEvents.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mMethods != null) {
			for (Iterator it=mMethods.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mProperties != null) {
			for (Iterator it=mProperties.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
		if (mValidators != null) {
			for (Iterator it=mValidators.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(ClipboardService).
	 */
	public void refactor(ClipboardService clipboardService) {
		// The name is taken from the clipboard before the proxy reference is cleared, because
		// getNewName needs that reference; clearing it also makes a second refactor call keep the
		// name.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mErrorHandlers != null) {
			for (Iterator it=mErrorHandlers.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Excluded children are dropped through the iterator, which is the only way to
				// remove during this loop without breaking iteration.
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		if (mEventHandlers != null) {
			for (Iterator it=mEventHandlers.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		// Events go through the same exclusion rule even though they are held in an unordered
		// collection.
		if (mEvents != null) {
			for (Iterator it=mEvents.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		if (mMethods != null) {
			for (Iterator it=mMethods.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		if (mProperties != null) {
			for (Iterator it=mProperties.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
		if (mValidators != null) {
			for (Iterator it=mValidators.iterator(); it.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(ArrayList,ClipboardService).
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mErrorHandlers != null) {
			for (Iterator it=mErrorHandlers.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mEventHandlers != null) {
			for (Iterator it=mEventHandlers.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mEvents != null) {
			for (Iterator it=mEvents.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mMethods != null) {
			for (Iterator it=mMethods.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mProperties != null) {
			for (Iterator it=mProperties.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		if (mValidators != null) {
			for (Iterator it=mValidators.iterator(); it.hasNext(); )
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
		// An excluded superclass is dropped entirely; otherwise it is rewritten only if it points
		// at an object inside the copied set, and outside references stay untouched.
		if (mSuperClassRef != null) {
			if (clipboardService.isExcluded(mSuperClassRef))
				mSuperClassRef = null;
			else {
				if (innerObjectKeys.contains(mSuperClassRef.toReferenceString()))
					mSuperClassRef = clipboardService.refactor(mSuperClassRef);
			}
		}
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(Reference).
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		// A prefix match means a reference to a child of the old object also counts as needing
		// refactoring.
		if (mSuperClassRef != null && mSuperClassRef.toReferenceString().startsWith(oldReference.toReferenceString()))
			return true;
		return false;
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService).
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mSuperClassRef != null)
			mSuperClassRef = refactoringService.refactor(mSuperClassRef);
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#setReferenceVariable(Relation,Reference).
	 */	
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Only "SuperClass" is handled here; every other relation name goes to the superclass.
		if (relation.getName().equals("SuperClass"))
			mSuperClassRef = reference;
		else
			super.setReferenceVariable(relation, reference);
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#getReferenceCollection(Relation).
	 */
	public MetamodelCollection getReferenceCollection(Relation relation) {
		// No reference collection is added at this level, so the result is always whatever the
		// superclass returns, null included.
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != null) {
			return lCollection;
		}
		return null;
	}	
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#hasReference(Relation).
	 */
	public boolean hasReference(Relation relation) {
		// This always returns the superclass result unchanged.
		boolean result = super.hasReference(relation);
		if (result){
			return true;
		}
		return false;
	}
	
	
	/** Sets the attribute <b>CodeBody</b>.
	 * 
	 * @param value the attribute's value to be set
	 */
	void setCodeBody(String value) {
		// Passing null clears the flag as well, so hasCodeBody stays false; null never counts as a
		// set value.
		if (value == null) {
			unsetCodeBody();
		} else {
			mCodeBody = value;
			mHasCodeBody = true;
		} 
	}
	
	/** Returns the attribute <b>CodeBody</b>.
	 * 
	 * @return the attribute's value
	 */
	String getCodeBody() {
		return mCodeBody;
	}
	
	/** Checks whether the attribute <b>CodeBody</b> is set.
	 * 
	 * @return true, if the attribute <b>CodeBody</b> is set
	 */
	boolean hasCodeBody() {
		return mHasCodeBody;
	}
	
	/** Unsets the attribute <b>CodeBody</b>.
	 */
	void unsetCodeBody() {
		mCodeBody = null;
		mHasCodeBody = false;
	}
	
	/** Sets the attribute <b>Visibility</b>.
	 * 
	 * @param value the attribute's value to be set
	 */
	void setVisibility(String value) {
		// Unlike setCodeBody, null is stored as is and still marks the attribute as set.
		mVisibility = value;
		mHasVisibility = true;
	}
	
	/** Returns the attribute <b>Visibility</b>.
	 * 
	 * @return the attribute's value
	 */
	String getVisibility() {
		return mVisibility;
	}
	
	/** Checks whether the attribute <b>Visibility</b> is set.
	 * 
	 * @return true, if the attribute <b>Visibility</b> is set
	 */
	
	boolean hasVisibility() {
		return mHasVisibility;
	}
	
	
	/** Returns the intern reference holding the association <b>SuperClass</b>.
	 * 
	 * @return the intern reference holding the association
	 */
	ReferenceManager.Reference getSuperClass() {
		return mSuperClassRef;
	}
	
	/** Sets the intern reference holding the association <b>SuperClass</b>.
	 * 
	 * @param reference the reference to be set
	 */
	void setSuperClass(ReferenceManager.Reference reference) {
		mSuperClassRef = reference;
	}
	
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(String,Object).
	 */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("visibility")) {
			// Values that VisibilityEnum does not recognise are ignored silently, leaving the
			// current visibility and its flag unchanged.
			if (VisibilityEnum.valueOf((String) value) != null)
				setVisibility((String) value);
		} else
			super.setProperty(propertyName, value);
	}
	
	/** @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(String,Object).
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is diverted before any role is checked, so even a known role name
		// never receives it.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("ErrorHandlers")) {
			getErrorHandlersCollection().add(data);
		} else if (roleName.equals("EventHandlers")) {
			getEventHandlersCollection().add(data);
		} else if (roleName.equals("Events")) {
			getEventsCollection().add(data);
		} else if (roleName.equals("Methods")) {
			getMethodsCollection().add(data);
		} else if (roleName.equals("Properties")) {
			getPropertiesCollection().add(data);
		} else if (roleName.equals("Validators")) {
			getValidatorsCollection().add(data);
		} else if (roleName.equals("SuperClass")) {
			// The cast fails with ClassCastException if data for this role is not a Reference.
			setSuperClass((ReferenceManager.Reference) data);
		} else if (roleName.equals("CodeBody")) {
			// A null code body here unsets the attribute rather than storing null.
			setCodeBody((String) data);
		} else
			super.addData(roleName, data);
	}
	
}
