/*
 * State object behind ModelClassMethodSettingProxy, holding the single SettingDefinition reference
 * as a ReferenceManager.Reference next to the inherited setting state. The proxy reads and writes
 * it through the package-private getter and setter. Loading sets it through addData or
 * setReferenceVariable, and the clipboard and refactoring services rewrite it through the refactor
 * methods. Equality and comparison here add nothing to the inherited checks; the proxy compares
 * the association itself.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * MDO class ModelClassMethodSetting (state object).
 */
class ModelClassMethodSettingState extends AbstractModelSettingState  {

	//////////////////////////////////////////////////////////
	// associations
	//////////////////////////////////////////////////////////
	private ReferenceManager.Reference mSettingDefinitionRef  = null;  // single association
	//////////////////////////////////////////////////////////

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) { return false; }

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws java.lang.CloneNotSupportedException {
		ModelClassMethodSettingState lState = (ModelClassMethodSettingState) super.clone();

		return lState;
	}

	// remove deleted objects
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	// take over the new name assigned by the clipboard service
	public void refactor(ClipboardService clipboardService) {
		// The proxy reference is used once: the name comes from the clipboard service, and
		// mProxyRef is cleared before the inherited refactor runs.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		// Targets the clipboard service excludes are dropped; targets among the copied inner
		// objects are remapped by it; any other target keeps its reference to an object outside
		// the copied set.
		if (mSettingDefinitionRef != null) {
			if (clipboardService.isExcluded(mSettingDefinitionRef)) {
				mSettingDefinitionRef = null;
			} else if (innerObjectKeys.contains(mSettingDefinitionRef.toReferenceString())) {
				mSettingDefinitionRef = clipboardService.refactor(mSettingDefinitionRef);
			}
		}
	}

	// check if any internal or external (dependent objects) reference/object matches given key
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		// handle all references
		if (mSettingDefinitionRef != null && mSettingDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
		if (mSettingDefinitionRef != null) {
			// The stored reference is replaced by whatever the refactoring service returns for it.
			mSettingDefinitionRef = refactoringService.refactor(mSettingDefinitionRef);
		}
	}

	public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
		// Only SettingDefinition is handled here; other relation names go to the super class.
		if (relation.getName().equals("SettingDefinition")) {
			mSettingDefinitionRef = reference;
		} else {
			super.setReferenceVariable(relation, reference);
		}
	}


	ReferenceManager.Reference getSettingDefinition() {
		return mSettingDefinitionRef;
	}

	void setSettingDefinition(ReferenceManager.Reference reference) {
		mSettingDefinitionRef = reference;
	}

	public void setProperty(String propertyName, Object object) {
		super.setProperty(propertyName, object);
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is kept aside whatever its role; SettingDefinition data must be a
		// Reference or the cast fails.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else if (roleName.equals("SettingDefinition")) {
			// single association
			setSettingDefinition( (ReferenceManager.Reference)data);
		} else {
				super.addData(roleName, data);
		}
	}
}
