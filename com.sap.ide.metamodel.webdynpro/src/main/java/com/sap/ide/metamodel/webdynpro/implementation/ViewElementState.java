/*
 * Holds the stored state of one view element: four child collections (context bindings, event
 * bindings, outgoing aggregations, properties) and one reference called Definition. A reader fills
 * it by role and property name through addData and setProperty, and each collection is created on
 * first use. clone, removeExternalReferences, refactor and refactorInnerReferences run the
 * superclass step first and then pass the same call to every child in each collection that exists.
 * The Definition reference is handled by the reference methods: it is cleared, kept or rewritten
 * during refactoring.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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

import java.util.ArrayList;
import java.util.Iterator;

class ViewElementState extends CommonDevelopmentObjectState {
	
	// Collection of elements with a polymorphic association to a parent state (1:*)
	private StateCollection mContextBindings  /*:UIElementContextBindingState*/ = null;
	
	// Collection of elements with a polymorphic association to a parent state (1:*)
	private StateCollection mEventBindings  /*:UIElementEventBindingState*/ = null;
	
	// Collection of elements with a polymorphic association to a parent state (1:*)
	private OrderedStateCollection mOutgoingAggregations  /*:ViewElementAggregationState*/ = null;
	
	// Collection of elements with a polymorphic association to a parent state (1:*)
	private OrderedStateCollection mProperties  /*:AbstractViewElementPropertyState*/ = null;
	
	// Binding Reference: Definition
	private ReferenceManager.Reference mDefinitionRef = null;
	
	/**
	 * Creates the collection on first use, so callers always get a non-null collection to add to.
	 * The other three getters follow the same pattern.
	 */
	StateCollection getContextBindingsCollection() {
		if (mContextBindings == null) {
			mContextBindings = new StateCollection();
		}
		return mContextBindings;
	}
	
	/**
	 * True once the getter has created the collection, even if it is still empty; it does not
	 * count elements.
	 */
	boolean hasContextBinding() {
		return mContextBindings != null;
	}
	
	/**
	 * Drops the collection and its children; hasContextBinding then returns false, and the next
	 * getter call starts a new empty collection.
	 */
	void freeContextBindingsCollection() {
		mContextBindings = null;
	}
	
	StateCollection getEventBindingsCollection() {
		if (mEventBindings == null) {
			mEventBindings = new StateCollection();
		}
		return mEventBindings;
	}
	
	boolean hasEventBinding() {
		return mEventBindings != null;
	}
	
	void freeEventBindingsCollection() {
		mEventBindings = null;
	}
	
	/**
	 * Outgoing aggregations and properties use an ordered collection, so they keep the order in
	 * which they were added.
	 */
	OrderedStateCollection getOutgoingAggregationsCollection() {
		if (mOutgoingAggregations == null) {
			mOutgoingAggregations = new OrderedStateCollection();
		}
		return mOutgoingAggregations;
	}
	
	boolean hasOutgoingAggregation() {
		return mOutgoingAggregations != null;
	}
	
	void freeOutgoingAggregationsCollection() {
		mOutgoingAggregations = null;
	}
	
	OrderedStateCollection getPropertiesCollection() {
		if (mProperties == null) {
			mProperties = new OrderedStateCollection();
		}
		return mProperties;
	}
	
	boolean hasProperty() {
		return mProperties != null;
	}
	
	void freePropertiesCollection() {
		mProperties = null;
	}
	/**
	 * Compares the state with another state. The state is considered to be identical if its real content is equal.
	 * The comparison ignores implementation related artifacts like the state of inner references.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// The result is exactly the superclass result; neither the child collections nor
		// Definition take part in this comparison.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Compares each state variable with that of the provided state and notifies differences to the given sourceObject
	 * using the provided compareService.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		// Delegates entirely to the superclass, so only differences it detects are reported to the
		// compare service.
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
	public Object clone() throws CloneNotSupportedException {
		// The super clone still shares its collection fields with this object. Each block below
		// replaces a collection with a new one holding clones of the children, so edits to the
		// copy's children leave the original untouched. mDefinitionRef is not reassigned here.
		ViewElementState lState = (ViewElementState) super.clone();
		// A collection that was never created stays absent in the copy, so hasContextBinding gives
		// the same answer on both objects.
		if (mContextBindings != null) {
			lState.mContextBindings = new StateCollection();
			for (Iterator it = mContextBindings.iterator(); it.hasNext();) {
				lState.mContextBindings.add(((UIElementContextBindingState) it.next()).clone());
			}
		}
		if (mEventBindings != null) {
			lState.mEventBindings = new StateCollection();
			for (Iterator it = mEventBindings.iterator(); it.hasNext();) {
				lState.mEventBindings.add(((UIElementEventBindingState) it.next()).clone());
			}
		}
		if (mOutgoingAggregations != null) {
			lState.mOutgoingAggregations = new OrderedStateCollection();
			for (Iterator it = mOutgoingAggregations.iterator(); it.hasNext();) {
				lState.mOutgoingAggregations.add(((ViewElementAggregationState) it.next()).clone());
			}
		}
		if (mProperties != null) {
			lState.mProperties = new OrderedStateCollection();
			for (Iterator it = mProperties.iterator(); it.hasNext();) {
				lState.mProperties.add(((AbstractViewElementPropertyState) it.next()).clone());
			}
		}
		return lState;
	}
	
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// The superclass is cleaned first, then every child in each existing collection;
		// mDefinitionRef is not changed by this method.
		super.removeExternalReferences(innerObjectKeys);
		if (mContextBindings != null) {
			for (Iterator it = mContextBindings.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mEventBindings != null) {
			for (Iterator it = mEventBindings.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mOutgoingAggregations != null) {
			for (Iterator it = mOutgoingAggregations.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
		if (mProperties != null) {
			for (Iterator it = mProperties.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}
	
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means the element was copied. Its name is taken from the
		// clipboard before the superclass step. The field is then cleared, so a second refactor
		// call does not rename it again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mContextBindings != null) {
			for (Iterator it = mContextBindings.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				// Excluded children are removed through the iterator during the walk, and the rest
				// are refactored recursively. For example, with three bindings of which the middle
				// one is excluded, two remain and both are refactored.
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mEventBindings != null) {
			for (Iterator it = mEventBindings.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mOutgoingAggregations != null) {
			for (Iterator it = mOutgoingAggregations.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
		if (mProperties != null) {
			for (Iterator it = mProperties.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	}
	
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mContextBindings != null) {
			for (Iterator it = mContextBindings.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mEventBindings != null) {
			for (Iterator it = mEventBindings.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mOutgoingAggregations != null) {
			for (Iterator it = mOutgoingAggregations.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		if (mProperties != null) {
			for (Iterator it = mProperties.iterator(); it.hasNext();) {
				((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// Definition has three outcomes. If the clipboard excludes it, it becomes null. If its
		// reference string is one of innerObjectKeys, it is replaced by the clipboard's refactored
		// reference. Otherwise it points outside the copied set and is kept as it is.
		if (mDefinitionRef != null) {
			if (clipboardService.isExcluded(mDefinitionRef)) {
				mDefinitionRef = null;
			} else if (innerObjectKeys.contains(mDefinitionRef.toReferenceString())) {
				mDefinitionRef = clipboardService.refactor(mDefinitionRef);
			}
		}
	}
	
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		// A prefix test on reference strings: with an old reference of "a/b", a Definition of
		// "a/b" or "a/b/c" matches, and so does "a/bc".
		if ((mDefinitionRef != null) && mDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
		return false;
	}
	
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mDefinitionRef != null) {
			// Unlike the clipboard path, every non-null Definition is handed to the refactoring
			// service, which returns the reference to keep.
			mDefinitionRef = refactoringService.refactor(mDefinitionRef);
		}
	}
	
	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Only the relation named "Definition" is stored here. Every other relation goes to the
		// superclass, so it must handle any names this class does not know.
		if (relation.getName().equals("Definition")) {
			mDefinitionRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}
	
	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		// Both branches return the superclass result, null included.
		if (lCollection != null) {
			return lCollection;
		}
		return null;
	}
	
	public boolean hasReference(Relation relation) {
		boolean result = super.hasReference(relation);
		if (result) {
			return true;
		}
		return false;
	}
	
	/**
	 * Null until a Definition has been set, and it can become null again when refactoring excludes
	 * it.
	 */
	ReferenceManager.Reference getDefinition() {
		return mDefinitionRef;
	}
	
	void setDefinition(ReferenceManager.Reference reference) {
		mDefinitionRef = reference;
	}
	
	public void setProperty(String propertyName, Object value) {
		// The "name" property goes through setName; any other property name is left to the
		// superclass.
		if (propertyName.equals("name")) {
			setName((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}
	
	public void addData(String roleName, Object data) {
		// Unrecognized content is checked first, so it is kept aside whatever its role name is. A
		// known role creates its collection on first use, and repeated data for the same role is
		// added again each time.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("ContextBindings")) {
			getContextBindingsCollection().add(data);
		} else if (roleName.equals("EventBindings")) {
			getEventBindingsCollection().add(data);
		} else if (roleName.equals("OutgoingAggregations")) {
			getOutgoingAggregationsCollection().add(data);
		} else if (roleName.equals("Properties")) {
			getPropertiesCollection().add(data);
		} else if (roleName.equals("Definition")) {
			// The cast assumes Definition data is a reference; any other type throws
			// ClassCastException. A second Definition replaces the first.
			setDefinition((ReferenceManager.Reference) data);
		} else {
			super.addData(roleName, data);
		}
	}
}
