/*
 * State object that ComplexTypeReferenceProxy creates for a complex type reference; it adds no
 * fields, so equality, comparison, cloning, reference handling and property setting all pass
 * straight to TypeReferenceState.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ComplexTypeReferenceState extends TypeReferenceState {

	public ComplexTypeReferenceState() {
		super();
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * The base clone does all copying since this level holds no extra data; the cast only narrows
	 * the returned type.
	 */
	public Object clone() throws CloneNotSupportedException {
		ComplexTypeReferenceState lState = (ComplexTypeReferenceState) super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList aInnerObjectKeys) {
		super.removeExternalReferences(aInnerObjectKeys);
	}

	/**
	 * The proxy reference is applied as the new name and set to null before the base refactor
	 * runs, so the base class finds that inherited field already null.
	 */
	public void refactor(ClipboardService aClipboardService) {
		if (mProxyRef != null) {
			setName(aClipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(aClipboardService);
	}

	public void refactorInnerReferences(ArrayList aInnerObjectKeys, ClipboardService aClipboardService) {
		super.refactorInnerReferences(aInnerObjectKeys, aClipboardService);
	}

	/**
	 * Answers only what the base class reports, since this level keeps no references of its own.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference aReference) {
		if (super._hasReferencesToRefactor(aReference)) {
			return true;
		}
		return false;
	}

	public void refactorReferences(RefactoringService aRefactoringService) {
		super.refactorReferences(aRefactoringService);
	}

	public void setProperty(String propName, Object property) {
		super.setProperty(propName, property);
	}

	/**
	 * An UnrecognizedState is stored here under any role name and never reaches the base addData;
	 * all other data is handled by the base class.
	 */
	public void addData(String roleName, Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}
