/*
 * State object of a model class method that, besides the inherited method state, owns the states
 * of its Settings aggregation in a StateCollection. Loading adds each Settings child through
 * addData. Clone, removeExternalReferences, refactor and refactorInnerReferences each walk that
 * collection, so every child state follows its parent through these operations. The collection
 * stays null until first needed, which hasSetting reports and freeSettingsCollection restores.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * MDO class ModelClassMethod (state object).
 */
class ModelClassMethodState extends MethodState  {

	//////////////////////////////////////////////////////////
	// aggregations
	//////////////////////////////////////////////////////////
	private StateCollection mSettings  = null;
	//////////////////////////////////////////////////////////

	StateCollection getSettingsCollection() {
		// Created on the first call, so hasSetting turns true after any call to this getter, even
		// if nothing is added.
		if (mSettings == null) {
			 mSettings = new StateCollection();
		}
		return mSettings;
	}

	/**
	 * Checks if the settings collection has been created.
	 */
	boolean hasSetting() {
		return (mSettings != null);
	}

	/**
	 * Drops the collection along with every child state in it; the next getSettingsCollection call
	 * starts an empty one.
	 */
	void freeSettingsCollection() {
		mSettings = null;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) { return false; }

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws java.lang.CloneNotSupportedException {
		ModelClassMethodState lState = (ModelClassMethodState) super.clone();

		// clone aggregated states
		if (mSettings != null) {
			lState.mSettings = new StateCollection();
			Iterator it = mSettings.iterator();
			while (it.hasNext()) {
				lState.mSettings.add(((ModelClassMethodSettingState)it.next()).clone());
			}
		}

		return lState;
	}

	// remove deleted objects
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
		// Passed on to every child state after the inherited pass.
		if (mSettings != null) {
			Iterator it = mSettings.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	// take over the new name assigned by the clipboard service
	public void refactor(ClipboardService clipboardService) {
		if (mProxyRef != null) {
				setName(clipboardService.getNewName(mProxyRef));
				mProxyRef = null;
		}
		super.refactor(clipboardService);
		
		// refactor aggregations
		if (mSettings != null) {
			Iterator it = mSettings.iterator();
			while (it.hasNext()) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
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
		// refactor aggregations
		if (mSettings != null) {
			// Passes inner-reference remapping to each child, such as a setting's
			// SettingDefinition reference.
			Iterator it = mSettings.iterator();
			while (it.hasNext()) {
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
	}

	// check if any internal or external (dependent objects) reference/object matches given key
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	public MetamodelCollection getReferenceCollection(Relation relation) {
		// No reference relations of its own, so the result matches the super class, null included.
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

	public void setProperty(String propertyName, Object object) {
		super.setProperty(propertyName, object);
	}

	/**
	 * Settings data is added as it comes; clone later casts each entry to
	 * ModelClassMethodSettingState.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("Settings")) {
			// 1:n - aggregation
			getSettingsCollection().add(data);
		} else {
			super.addData(roleName, data);
		}
	}

}
