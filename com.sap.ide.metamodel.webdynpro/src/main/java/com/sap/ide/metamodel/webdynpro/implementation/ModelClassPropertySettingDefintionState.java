package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ModelClassPropertySettingDefintionState extends
		AbstractModelSettingDefinitionState {

	// Compares to state object.
	public boolean isEqualTo(DevelopmentObjectState objState,
			boolean respectChildrenOrder) {

		if (!super.isEqualTo(objState, respectChildrenOrder)) {

			return false;
		}

		return true;
	}

	// Compares to state object.
	public void compareTo(DevelopmentObject mdo, DevelopmentObjectState objState,
			CompareService compareService, boolean respectChildrenOrder) {

		super.compareTo(mdo, objState, compareService, respectChildrenOrder);
	}

	// Creates and returns exact copy of this object
	public Object clone() throws CloneNotSupportedException {

		ModelClassPropertySettingDefintionState lState = (ModelClassPropertySettingDefintionState) super
				.clone();

		return lState;
	}

	// Removes external references of state canceling Development Object
	// Deletion.
	public void removeExternalReferences(ArrayList innerDV) {

		super.removeExternalReferences(innerDV);

	}

	/**
	 * Performs refactoring on complex attribute state objects
	 *
	 * @param clipboardService
	 *            for accessing New-Names, pointers, DevelopmentObject keys
	 *            changes.
	 */
	public void refactor(ClipboardService clipboardService) {

		// A pending proxy reference is resolved to its new name once and then cleared, so a later
		// refactor call does not rename again.
		if (mProxyRef != null) {

			setName(clipboardService.getNewName(mProxyRef));

			mProxyRef = null;
		}

		// The name is resolved before the superclass refactors the rest of the state.
		super.refactor(clipboardService);
	}

	// Refactors inner references.
	public void refactorInnerReferences(ArrayList references,
			ClipboardService clipboardService) {

		super.refactorInnerReferences(references, clipboardService);
	}

	// Is overridden in subclasses to prevent assoications to an object being
	// pasted.
	// If state contains this assoication.
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference) {

		if (super._hasReferencesToRefactor(reference)) {

			return true;
		}

		return false;
	}

	// Calls the refactoring service for its state's internal references.
	public void refactorReferences(RefactoringService refactoringService) {

		super.refactorReferences(refactoringService);
	}

	// Sets property
	public void setProperty(String role, Object value) {

		super.setProperty(role, value);
	}

	// Adds data
	public void addData(String role, Object value) {

		// Unrecognized data goes into separate storage rather than the superclass handler, so it
		// is kept instead of being read as a known role.
		if (value instanceof UnrecognizedState) {

			addUnrecognizedData(role, value);
		} else {

			super.addData(role, value);
		}
	}

}
