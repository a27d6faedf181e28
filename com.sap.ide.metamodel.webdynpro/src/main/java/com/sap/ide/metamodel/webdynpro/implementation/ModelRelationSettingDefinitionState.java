/*
 * Holds the state of a relation setting definition and adds no fields of its own. Equality,
 * comparison, cloning and reference handling all pass straight to
 * AbstractModelSettingDefinitionState. Only refactor and addData do more: refactor takes a new
 * name from the clipboard, and addData sets unrecognized data aside.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ModelRelationSettingDefinitionState extends AbstractModelSettingDefinitionState {
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws CloneNotSupportedException {
		return (ModelRelationSettingDefinitionState) super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// When a proxy reference is pending, the name comes from the clipboard service and the
		// reference is cleared so the rename runs once, before the superclass refactors the rest.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is kept under its role name instead of being passed to the superclass.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}
