package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * View element state with an optional customizing ID and an owned, ordered collection of value
 * states.
 */
@SuppressWarnings("unchecked")
class PointState extends ViewElementState {
	/**
	 * Property - Customizing ID.
	 * <code>null</code> represents the unset state.
	 */
	private String mCustomizingID = null;
	/**
	 * Whether Property - Customizing ID has been set.
	 */
	private boolean mHasCustomizingID = false; 
	/**
	 * Relation - Values
	 * (multiple reference).
	 */
	private OrderedStateCollection mValues = null;

	/**
	 * Returns the <code>Values</code> collection resp. creates
	 * empty collection if not set yet.
	 */
	OrderedStateCollection getValuesCollection() {
		// The collection is created on first access, so calling this getter makes hasValue()
		// return true.
		if (mValues == null) {
			mValues = new OrderedStateCollection();
		}
		return mValues;
	}

	/**
	 * Return <code>true</code> iff relation <code>Values</code> has been set. 
	 */
	boolean hasValue() {
		// This checks whether the collection exists, not whether it holds elements.
		return mValues != null;
	}

	/**
	 * Clear the entire <code>Values</code> collection (release memory).
	 */
	void freeValuesCollection() {
		mValues = null;
	}

	/**
	 * Compare development object to a referenced one.
	 *
	 * @param  object			The referenced development object.
	 * @param  isRootObject		<code>true</code> iff this is the root object of the development object 
	 *							comparison (and <code>false</code> for sub-objects).
	 * @return <code>true</code> iff no difference was found.
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// check super object for equality:
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		// compare to right type to provide evidence:
		PointState lState = (PointState) object;

		// Customizing ID
		if (!String.valueOf(mCustomizingID).equals(String.valueOf(lState.mCustomizingID))) {
			return false;
		}

		return true;
	}

	/**
	 * Compare this development object to a given one.
	 * 
	 * @param sourceObject	The development object the differences are reported for.
	 * @param object		The state to which this state is compared.
	 * @param compareService	Collects the differences found.
	 * @param isRootObject <code>true</code> iff this is the root object of the 
	 *                     development object comparison (<code>false</code> for sub-objects).
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, 
			DevelopmentObjectState object, CompareService compareService, 
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		// check local properties and relations for differences:
		PointState lState = (PointState) object;

		// Customizing ID
		if (!String.valueOf(mCustomizingID).equals(String.valueOf(lState.mCustomizingID))) {
			// The recorded delta is the other state's value, which may be null when the ID is
			// unset there.
			compareService.addPropertyDelta(sourceObject, "customizingID", lState.mCustomizingID);
		}

	}

	/**
	 * Creates a clone of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		PointState lState = (PointState) super.clone();

		// Values (multiple container): 
		if (mValues != null) {
			// The copy gets its own collection, so the clone and the original never share a list.
			lState.mValues = new OrderedStateCollection();
			Iterator it = mValues.iterator();
			while (it.hasNext()) {
				// Every element must be an AbstractValueState, or the cast fails.
				lState.mValues.add(((AbstractValueState) it.next()).clone());
			}
		}

		return lState;
	}



	/**
	 * Removes all references to objects NOT contained in the <code>innerObjectKeys</code>
	 * list, here and in the contained values.
	 */
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	
		// Values (multiple container): 
		if (mValues != null) {
			Iterator it = mValues.iterator();
			while(it.hasNext()) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}

	}

	/**
	 * Refactor proxy names.
	 */
	@Override
	public void refactor(ClipboardService clipboardService) {
		// refactor this object: take the new name for the proxy reference
		if (mProxyRef != null) {		  
			// The new name is taken from the proxy reference, which is then cleared so the rename
			// happens only once.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}		  

		// refactor the super object:
		super.refactor(clipboardService);

		// refactor Values (multiple role), dropping excluded ones: 
		if (mValues != null) {	
			 Iterator it = mValues.iterator();
			 while(it.hasNext()) {
				 DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				 if (clipboardService.isExcluded(lState.getProxyReference())) {
					// Excluded values are removed through the iterator so the running loop stays
					// valid.
					it.remove();
				 } else {
				 	lState.refactor(clipboardService);
				 }
			}
		}

	}

	/**
	 * Refactor internal references of this development object and its values. 
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
		// refactor the super object:
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		// refactor Values (multiple role): 
		if(mValues != null) {	
			Iterator it = mValues.iterator();
			while(it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				lState.refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}

	}

	/**
	 * Hook method: Detect whether some reference exists which should be refactored.
	 *
	 * @param oldReference     	The reference to look for.
	 * @return					<code>true</code> iff some reference to the old reference exists.
	 */
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}

	/**
	 * Hook method: Refactor the references stored in this development object.
	 *
	 * @param refactoringService	Provides access to the old references and the mapping information.
	 */
	@Override
	public void refactorReferences(RefactoringService refactoringService){
		super.refactorReferences(refactoringService);
	}

	/**
	 * Returns the reference collection for the given relation.
	 *
	 * @param relation 
	 * @return the collection or <code>null</code> if none exists.
	 */
	@Override
	public MetamodelCollection getReferenceCollection(Relation relation){
		MetamodelCollection col = super.getReferenceCollection(relation);
		if (col != null) {
			return col;
		}

		return null;
	}

	/**
	 * Return <code>true</code> iff relation <code>relation</code> has been set. 
	 *
	 * @param relation 
	 * @return <code>true</code> iff relation <code>relation</code> has been set. 
	 */
	@Override
	public boolean hasReference(Relation relation){
		if (super.hasReference(relation)) {
			return true;
		}

		return false;
	}

	/**
	 * Set the Customizing ID attribute; <code>null</code> unsets it.
	 */
	void setCustomizingID(String customizingID) {
		// Passing null unsets the ID, so mHasCustomizingID is true exactly when mCustomizingID is
		// not null.
		if (customizingID == null) {
			unsetCustomizingID();
		} else {
			mCustomizingID = customizingID;
			mHasCustomizingID = true;
		}
	}
	/**
	 * Get the Customizing ID attribute.
	 */
	String getCustomizingID() {
		return mCustomizingID;
	}				
	/**
	 * Return <code>true</code> iff attribute <code>CustomizingID</code>
	 * has a value.
	 */					
	boolean hasCustomizingID() {
		return mHasCustomizingID;
	}
	/**
	 * Set the Customizing ID attribute to <code>null</code>.
	 */
	void unsetCustomizingID() {
		mCustomizingID = null;
		mHasCustomizingID = false;
	}
	
	@Override
	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("customizingID")) {
			// A null value here unsets the ID rather than storing null.
			setCustomizingID((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	@Override
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept before role matching, even under the "Values" role.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Values")) {
			getValuesCollection().add(data);
		} else {
			super.addData(roleName, data);
		}
	}

}
