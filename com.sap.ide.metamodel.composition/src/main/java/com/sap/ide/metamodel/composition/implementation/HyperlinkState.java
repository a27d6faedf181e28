/*
 * Holds the data of a Hyperlink object, which adds no fields to ReadonlyControlState. Equality,
 * comparison, cloning, property setting and reference handling all pass straight to the
 * superclass. refactor first applies a pending clipboard rename, and addData sends
 * UnrecognizedState data aside.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class HyperlinkState extends ReadonlyControlState {


	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Equality depends only on the superclass's comparison, because this class has no fields.
		if(super.isEqualTo(object, isRootObject) == false) {
			return false;
		}



		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

	}

	/**
	 * Performs a clone of the object.
	 *
	 * @return copy of the object
	 */
	public Object clone() throws CloneNotSupportedException {
		// There are no fields of this class to copy beyond what the superclass clone does.
		HyperlinkState lState = (HyperlinkState) super.clone();



		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// A pending rename is applied and mProxyRef is cleared before the superclass refactors, so
		// the rename is not applied a second time here.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName (mProxyRef));
			mProxyRef = null;
	}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * Only references held by the superclass can need refactoring.
	 *
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Returns the superclass's answer unchanged, since no reference is held at this level.
		if (super._hasReferencesToRefactor(oldReference)){
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}


	public void setProperty(String propertyName, Object value) {

		// Every property name, including "name", is handled by the superclass.
		super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		// UnrecognizedState data is stored through addUnrecognizedData; any other data goes to the
		// superclass.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}
