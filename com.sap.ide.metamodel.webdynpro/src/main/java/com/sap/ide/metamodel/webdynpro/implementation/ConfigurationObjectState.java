/*
 * Holds the state of a configuration object: three lazily created ordered collections of child
 * states (configuration properties, outgoing aggregations and outgoing associations) and one
 * reference to a configuration model class. Load-time data enters through addData and
 * setReferenceVariable, which route each item by its exact role name. Clone,
 * removeExternalReferences, refactor and refactorInnerReferences all call the superclass first and
 * then walk each collection that is not null. Only the model class reference is rewritten directly
 * by the reference-refactoring methods.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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
 * Every collection field stays null until its first use, and the rest of the class treats null as
 * "nothing to visit".
 */
abstract class ConfigurationObjectState extends CommonDevelopmentObjectState {
	/**
	 * <p> /// Model Element ConfigurationObject/ConfigurationProperties//--> Collection
	 * ConfigurationProperty[0..*] ConfigurationProperties
	 */
	private OrderedStateCollection mConfigurationProperties = null;

	/**
	 * <p> /// Model Element ConfigurationObject/OutgoingAggregations//--> Collection
	 * ConfigurationOutgoingAggregation[0..*] OutgoingAggregations
	 */
	private OrderedStateCollection mOutgoingAggregations = null;

	/**
	 * <p> /// Model Element ConfigurationObject/OutgoingAssociations//--> Collection
	 * ConfigurationOutgoingAssociation[0..*] OutgoingAssociations
	 */
	private OrderedStateCollection mOutgoingAssociations = null;

	/** /// Model Element ConfigurationObject/ConfigModelClass */
	private ReferenceManager.Reference mConfigModelClassRef = null;

	// <editor-fold defaultstate="collapsed" desc=" COLLECTIONS ">

	// -----------------------------------------------------
	OrderedStateCollection getConfigurationPropertiesCollection() {
		// The collection is created on first request, so calling this just to read makes
		// hasConfigurationProperty return true from then on.
		if(mConfigurationProperties == null) {
			mConfigurationProperties = new OrderedStateCollection();
		}
		return mConfigurationProperties;
	}

	// -----------------------------------------------------
	boolean hasConfigurationProperty() {
		// Reports whether the collection has been created, not whether it holds elements: it stays
		// true for an empty collection and turns false only after the free method.
		return mConfigurationProperties != null;
	}

	// -----------------------------------------------------
	void freeConfigurationPropertiesCollection() {
		// Once the field is null, clone, refactor and the other walks skip this collection
		// entirely.
		mConfigurationProperties = null;
	}

	// -----------------------------------------------------
	OrderedStateCollection getOutgoingAggregationsCollection() {
		// Lazy creation, as for configuration properties; any caller creates the collection as a
		// side effect.
		if(mOutgoingAggregations == null) {
			mOutgoingAggregations = new OrderedStateCollection();
		}
		return mOutgoingAggregations;
	}

	// -----------------------------------------------------
	boolean hasOutgoingAggregation() {
		// True once created, even if empty.
		return mOutgoingAggregations != null;
	}

	// -----------------------------------------------------
	void freeOutgoingAggregationsCollection() {
		mOutgoingAggregations = null;
	}

	// -----------------------------------------------------
	OrderedStateCollection getOutgoingAssociationsCollection() {
		// Lazy creation, as for the other two collections.
		if(mOutgoingAssociations == null) {
			mOutgoingAssociations = new OrderedStateCollection();
		}
		return mOutgoingAssociations;
	}

	// -----------------------------------------------------
	boolean hasOutgoingAssociation() {
		// True once created, even if empty.
		return mOutgoingAssociations != null;
	}

	// -----------------------------------------------------
	void freeOutgoingAssociationsCollection() {
		mOutgoingAssociations = null;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" COMPARE ">
	// -----------------------------------------------------
	/**
	 * Returns true if the given state is equal to the current state.
	 *
	 * @param object the given state that will be compared with;
	 * @param isRootObject whether this state belongs to the root object;
	 * @return true if the states are equal
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Adds no checks of its own, so the result is exactly the superclass comparison.
		if(!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	// -----------------------------------------------------
	/**
	 * Compares this state with a specified one.
	 *
	 * @param mergingObject the object used to persist the merging result
	 * @param object the state to be compared;
	 * @param cs the compare service;
	 */
	@Override
	public void compareTo(DevelopmentObject mergingObject, DevelopmentObjectState object, CompareService cs,
			boolean isRootObject) {
		// Only delegates; the collections and the model class reference get no comparison step
		// here.
		super.compareTo(mergingObject, object, cs, isRootObject);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" CLONE ">
	// -----------------------------------------------------
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The collection fields of lState start out pointing at this instance's collections, so
		// each non-null one is replaced below by a new collection of cloned elements. This keeps
		// edits to the copy from reaching the original.
		ConfigurationObjectState lState = (ConfigurationObjectState)super.clone();

		if(mConfigurationProperties != null) {
			lState.mConfigurationProperties = new OrderedStateCollection();

			Iterator lList = mConfigurationProperties.iterator();
			while(lList.hasNext()) {
				// Assumes every element is a ConfigPropertyState, and any other type throws
				// ClassCastException; clones are added in iteration order.
				lState.mConfigurationProperties.add(((ConfigPropertyState)lList.next()).clone());
			}
		}

		// Clone the inner aggregation references.
		if(mOutgoingAggregations != null) {
			lState.mOutgoingAggregations = new OrderedStateCollection();

			Iterator lList = mOutgoingAggregations.iterator();
			while(lList.hasNext()) {
				// Elements must be ConfigAggregationState instances.
				lState.mOutgoingAggregations.add(((ConfigAggregationState)lList.next()).clone());
			}
		}

		// Clone the inner association references.
		if(mOutgoingAssociations != null) {
			lState.mOutgoingAssociations = new OrderedStateCollection();

			Iterator lList = mOutgoingAssociations.iterator();
			while(lList.hasNext()) {
				// Elements must be ConfigAssociationState instances.
				lState.mOutgoingAssociations.add(((ConfigAssociationState)lList.next()).clone());
			}
		}

		return lState;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" REMOVE EXTERNAL REFERENCES ">
	// -----------------------------------------------------
	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// The superclass handles this object's own references first, and then each child in all
		// three collections gets the same innerObjectKeys list.
		super.removeExternalReferences(innerObjectKeys);

		if(mConfigurationProperties != null) {
			Iterator lList = mConfigurationProperties.iterator();
			while(lList.hasNext()) {
				((DevelopmentObjectState)lList.next()).removeExternalReferences(innerObjectKeys);
			}
		}

		if(mOutgoingAggregations != null) {
			Iterator lList = mOutgoingAggregations.iterator();

			while(lList.hasNext()) {
				((DevelopmentObjectState)lList.next()).removeExternalReferences(innerObjectKeys);
			}
		}

		if(mOutgoingAssociations != null) {
			Iterator lList = mOutgoingAssociations.iterator();

			while(lList.hasNext()) {
				((DevelopmentObjectState)lList.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" REFACTOR ">
	// -----------------------------------------------------
	@Override
	public void refactor(ClipboardService cs) {
		// Before refactoring, ask the Clipboard the name and use it to set
		// the name of this object.
		if(mProxyRef != null) {
			// The rename happens before super.refactor, so the superclass sees the new name.
			// Clearing mProxyRef makes a second refactor call skip the rename.
			setName(cs.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(cs);

		if(mConfigurationProperties != null) {
			Iterator lList = mConfigurationProperties.iterator();
			DevelopmentObjectState lState;

			while(lList.hasNext()) {
				lState = (DevelopmentObjectState)lList.next();

				// A child whose proxy reference the clipboard excludes is dropped through the
				// iterator, which avoids a ConcurrentModificationException. The collection stays
				// non-null even if this empties it.
				if(cs.isExcluded(lState.getProxyReference())) {
					lList.remove();
				} else {
					// Children that are kept are refactored recursively.
					lState.refactor(cs);
				}
			}
		}

		if(mOutgoingAggregations != null) {
			Iterator lList = mOutgoingAggregations.iterator();
			DevelopmentObjectState lState;

			while(lList.hasNext()) {
				lState = (DevelopmentObjectState)lList.next();

				if(cs.isExcluded(lState.getProxyReference())) {
					// Same exclusion rule for aggregations.
					lList.remove();
				} else {
					lState.refactor(cs);
				}
			}
		}

		if(mOutgoingAssociations != null) {
			Iterator lList = mOutgoingAssociations.iterator();
			DevelopmentObjectState lState;

			while(lList.hasNext()) {
				lState = (DevelopmentObjectState)lList.next();

				if(cs.isExcluded(lState.getProxyReference())) {
					// Same exclusion rule for associations.
					lList.remove();
				} else {
					lState.refactor(cs);
				}
			}
		}
	}

	// -----------------------------------------------------
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService cs) {
		// Children are visited after the superclass so each nested state rewrites its own inner
		// references.
		super.refactorInnerReferences(innerObjectKeys, cs);

		if(mConfigurationProperties != null) {
			Iterator lList = mConfigurationProperties.iterator();

			while(lList.hasNext()) {
				((DevelopmentObjectState)lList.next()).refactorInnerReferences(innerObjectKeys, cs);
			}
		}

		if(mOutgoingAggregations != null) {
			Iterator lList = mOutgoingAggregations.iterator();

			while(lList.hasNext()) {
				((DevelopmentObjectState)lList.next()).refactorInnerReferences(innerObjectKeys, cs);
			}
		}

		if(mOutgoingAssociations != null) {
			Iterator lList = mOutgoingAssociations.iterator();

			while(lList.hasNext()) {
				((DevelopmentObjectState)lList.next()).refactorInnerReferences(innerObjectKeys, cs);
			}
		}

		if(mConfigModelClassRef != null) {
			// Exclusion wins: an excluded reference is cleared even if its key is also in
			// innerObjectKeys.
			if(cs.isExcluded(mConfigModelClassRef)) {
				mConfigModelClassRef = null;
			} else if(innerObjectKeys.contains(mConfigModelClassRef.toReferenceString())) {
				// Rewritten only when its full reference string is one of the inner keys. For
				// example, if "a/B" is in innerObjectKeys it is replaced by cs.refactor, and
				// otherwise it is left unchanged.
				mConfigModelClassRef = cs.refactor(mConfigModelClassRef);
			}
		}
	}

	// -----------------------------------------------------
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if(super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		// This is a plain string prefix match. With an old reference "pkg/Model", a model class
		// reference "pkg/Model/Cls" counts, and so does "pkg/ModelX".
		if((mConfigModelClassRef != null) && mConfigModelClassRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}
		return false;
	}

	// -----------------------------------------------------
	@Override
	public void refactorReferences(RefactoringService rs) {
		super.refactorReferences(rs);

		if(mConfigModelClassRef != null) {
			// Unlike refactorInnerReferences, there is no key filter here: the reference is always
			// passed to the service and replaced by its result.
			mConfigModelClassRef = rs.refactor(mConfigModelClassRef);
		}
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" INITIALIZATION ">
	// -----------------------------------------------------
	@Override
	public void setReferenceVariable(Relation role, ReferenceManager.Reference ref) {
		// Only the exact, case-sensitive name "ConfigModelClass" is handled here; every other role
		// goes to the superclass.
		if(role.getName().equals("ConfigModelClass")) {
			mConfigModelClassRef = ref;
		} else {
			super.setReferenceVariable(role, ref);
		}
	}

	// -----------------------------------------------------
	@Override
	public MetamodelCollection getReferenceCollection(Relation role) {
		// Adds no roles of its own and returns the superclass result, null included.
		MetamodelCollection lCollection = super.getReferenceCollection(role);
		if(lCollection != null) {
			return lCollection;
		}

		return null;
	}

	// -----------------------------------------------------
	@Override
	public boolean hasReference(Relation role) {
		// The result is exactly the superclass answer.
		boolean result = super.hasReference(role);
		if(result) {
			return true;
		}
		return false;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" GET/SET ">

	/**
	 * <p /// Model Element ConfigurationObject/ConfigModelClass<br>
	 * /// Attribute Type: ConfigurationModel<br>
	 * /// Description: Reference to the temp configuration class
	 */
	ReferenceManager.Reference getConfigModelClass() {
		// Null until set by setConfigModelClass, setReferenceVariable or addData, and nulled again
		// when the clipboard excludes it.
		return mConfigModelClassRef;
	}

	// -----------------------------------------------------
	void setConfigModelClass(ReferenceManager.Reference ref) {
		mConfigModelClassRef = ref;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" GENERIC ">

	/**
	 * Sets the given property on the specified object state.
	 * 
	 * @param property the property name 
	 * @param value the property value
	 */
	@Override
	public void setProperty(String property, Object value) {
		// property must be non-null because equals is called on it. A non-String value for "name"
		// throws ClassCastException.
		if(property.equals("name")) {
			setName((String)value);
		} else {
			super.setProperty(property, value);
		}
	}

	// -----------------------------------------------------
	/**
	 * Adds a role-data pair to the specified object state.
	 * 
	 * @param role the role name
	 * @param data the data to be added
	 */
	@Override
	public void addData(String role, Object data) {
		// The UnrecognizedState check comes first, so such data is set aside whatever role it
		// arrives under. For any other data, role must be non-null.
		if((data instanceof UnrecognizedState)) {
			addUnrecognizedData(role, data);
		} else if(role.equals("ConfigurationProperties")) {
			// Adding the first element creates the collection, and elements keep their arrival
			// order.
			getConfigurationPropertiesCollection().add(data);
		} else if(role.equals("OutgoingAggregations")) {
			getOutgoingAggregationsCollection().add(data);
		} else if(role.equals("OutgoingAssociations")) {
			getOutgoingAssociationsCollection().add(data);
		} else if(role.equals("ConfigModelClass")) {
			// Data for this role must be a ReferenceManager.Reference, and it overwrites any
			// earlier value instead of accumulating.
			setConfigModelClass((ReferenceManager.Reference)data);
		} else {
			super.addData(role, data);
		}
	}

	// </editor-fold>

}
