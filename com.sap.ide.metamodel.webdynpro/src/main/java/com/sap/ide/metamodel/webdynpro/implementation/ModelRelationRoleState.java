/*
 * Holds the stored values of one model relation role and carries them through comparison, copying
 * and refactoring. Aggregate, cardinality and navigable each have a default and a flag that turns
 * true only once their setter runs, so callers can tell a default from a stored value. Loaders
 * feed string values through setProperty and child data through addData. addData routes "Settings"
 * entries into a lazily created collection and "ModelClass" into a reference. Clone, refactor and
 * reference-cleanup methods handle this object's own fields and then pass on to every settings
 * child.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

import java.util.ArrayList;
import java.util.Iterator;

class ModelRelationRoleState extends CommonDevelopmentObjectState {
	private boolean mAggregate = false;
	/**
	 * Each mHas flag is set only by its setter and never cleared here, so it stays false while its
	 * field still holds the initializer value.
	 */
	private boolean mHasAggregate = false;
	/**
	 * Default cardinality, kept until setCardinality stores another value.
	 */
	private String mCardinality = "_0_1";
	private boolean mHasCardinality = false;
	private boolean mNavigable = true;
	private boolean mHasNavigable = false;
	/**
	 * Null until the first getSettingsCollection call; hasSetting and the loops below treat null
	 * as having no settings.
	 */
	private StateCollection mSettings = null;
	private Reference mModelClassRef = null;

	/**
	 * Creates the collection on first use, so calling this only to read makes hasSetting report
	 * true afterwards.
	 */
	StateCollection getSettingsCollection() {
		if (mSettings == null) {
			mSettings = new StateCollection();
		}
		return mSettings;
	}

	boolean hasSetting() {
		return mSettings != null;
	}

	/**
	 * Dropping the collection makes hasSetting false again, and clone and the refactoring methods
	 * then skip settings.
	 */
	void freeSettingsCollection() {
		mSettings = null;
	}

	/**
	 * Values are compared as their String.valueOf text, so two null cardinalities both give "null"
	 * and match instead of throwing. Only these three values are checked here, not the has-flags,
	 * the settings or the model class reference.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		ModelRelationRoleState lState = (ModelRelationRoleState) object;

		if (!String.valueOf(mAggregate).equals(String.valueOf(lState.mAggregate))) {
			return false;
		}
		if (!String.valueOf(mCardinality).equals(String.valueOf(lState.mCardinality))) {
			return false;
		}
		if (!String.valueOf(mNavigable).equals(String.valueOf(lState.mNavigable))) {
			return false;
		}
		return true;
	}

	/**
	 * Records one property delta per differing value, carrying the other state's value;
	 * cardinality is passed as the CardinalityEnum for its string.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		ModelRelationRoleState lState = (ModelRelationRoleState) object;

		if (!String.valueOf(mAggregate).equals(String.valueOf(lState.mAggregate))) {
			compareService.addPropertyDelta(sourceObject, "aggregate", new Boolean(lState.mAggregate));
		}
		if (!String.valueOf(mCardinality).equals(String.valueOf(lState.mCardinality))) {
			compareService.addPropertyDelta(sourceObject, "cardinality", CardinalityEnum.valueOf(lState.mCardinality));
		}
		if (!String.valueOf(mNavigable).equals(String.valueOf(lState.mNavigable))) {
			compareService.addPropertyDelta(sourceObject, "navigable", new Boolean(lState.mNavigable));
		}
	}

	public Object clone() throws CloneNotSupportedException {
		// Settings are copied element by element, so the clone and the original do not share one
		// collection; each element must be a ModelRelationRoleSettingState or the cast fails.
		ModelRelationRoleState lState = (ModelRelationRoleState) super.clone();
		if (mSettings != null) {
			lState.mSettings = new StateCollection();
			for (Iterator i = mSettings.iterator(); i.hasNext(); ) {
				lState.mSettings.add(((ModelRelationRoleSettingState) i.next()).clone());
			}
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		if (mSettings != null) {
			for (Iterator i = mSettings.iterator(); i.hasNext(); ) {
				((DevelopmentObjectState) i.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means this copy takes its new name from the clipboard service;
		// clearing the reference keeps the rename from running twice.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if (mSettings != null) {
			for (Iterator i = mSettings.iterator(); i.hasNext(); ) {
				DevelopmentObjectState lState = (DevelopmentObjectState) i.next();
				// Settings whose proxy reference the clipboard excludes are dropped through the
				// iterator, which avoids a ConcurrentModificationException; the others are
				// refactored in place.
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					i.remove();
				} else {
					lState.refactor(clipboardService);
				}
			}
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if (mSettings != null) {
			for (Iterator i = mSettings.iterator(); i.hasNext(); ) {
				((DevelopmentObjectState) i.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// An excluded model class is cleared, and one whose reference string is among the inner
		// keys is remapped to its copy. Any other model class stays pointing at the original
		// object.
		if (mModelClassRef != null) {
			if (clipboardService.isExcluded(mModelClassRef)) {
				mModelClassRef = null;
			} else if (innerObjectKeys.contains(mModelClassRef.toReferenceString())) {
				mModelClassRef = clipboardService.refactor(mModelClassRef);
			}
		}
	}

	public boolean _hasReferencesToRefactor(Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		if (mModelClassRef != null) {
			// This is a prefix match: an old reference string "A/B" also matches "A/B/C", so
			// references into a refactored container count too.
			if (mModelClassRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
				return true;
			}
		}
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mModelClassRef != null) {
			mModelClassRef = refactoringService.refactor(mModelClassRef);
		}
	}

	public void setReferenceVariable(Relation relation, Reference reference) {
		// Only the relation named "ModelClass" is stored here; every other name goes to the
		// superclass.
		if (relation.getName().equals("ModelClass")) {
			mModelClassRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}

	public MetamodelCollection getReferenceCollection(Relation relation) {
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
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

	void setAggregate(boolean value) {
		mAggregate = value;
		mHasAggregate = true;
	}

	boolean getAggregate() {
		return mAggregate;
	}

	boolean hasAggregate() {
		return mHasAggregate;
	}

	void setCardinality(String value) {
		mCardinality = value;
		mHasCardinality = true;
	}

	String getCardinality() {
		return mCardinality;
	}

	boolean hasCardinality() {
		return mHasCardinality;
	}

	void setNavigable(boolean value) {
		mNavigable = value;
		mHasNavigable = true;
	}

	boolean getNavigable() {
		return mNavigable;
	}

	boolean hasNavigable() {
		return mHasNavigable;
	}

	Reference getModelClass() {
		return mModelClassRef;
	}

	void setModelClass(Reference reference) {
		mModelClassRef = reference;
	}

	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("aggregate")) {
			// new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives true
			// and "yes" or null gives false; the has-flag is set either way.
			setAggregate(new Boolean((String) value).booleanValue());
		} else if (propertyName.equals("cardinality")) {
			// When CardinalityEnum.valueOf returns null for the string, the value is ignored, and
			// both the old cardinality and hasCardinality stay unchanged.
			if (CardinalityEnum.valueOf((String) value) != null) {
				setCardinality((String) value);
			}
		} else if (propertyName.equals("name")) {
			setName((String) value);
		} else if (propertyName.equals("navigable")) {
			setNavigable(new Boolean((String) value).booleanValue());
		} else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// The unrecognized check runs first, so such data is set aside even when it arrives under
		// the "Settings" or "ModelClass" role.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Settings")) {
			getSettingsCollection().add(data);
		} else if (roleName.equals("ModelClass")) {
			setModelClass((Reference) data);
		} else {
			super.addData(roleName, data);
		}
	}

}
