/*
 * Holds a toolbar's data for ToolbarProxy. Because Toolbar adds no properties, equality,
 * comparison, cloning, external-reference removal, reference refactoring and property setting all
 * defer unchanged to ControlGroupState. Only two methods do their own work: refactor assigns a
 * clipboard-supplied name when a proxy reference is pending, and addData keeps UnrecognizedState
 * data apart from the data the superclass handles.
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

/**
 * Has no fields of its own; all stored values live in ControlGroupState and above.
 */
class ToolbarState extends ControlGroupState {

	//#########################################################################
	// isEqualTo
	//#########################################################################

	public boolean isEqualTo(
		DevelopmentObjectState object,
		boolean isRootObject)
	{
		// call method of superclass
		if (!super.isEqualTo(object,isRootObject))
			return false;
		// objects are equal
		return true;
	}; // isEqualTo

	//#########################################################################
	// compareTo
	//#########################################################################

	public void compareTo(
		DevelopmentObject sourceObject,
		DevelopmentObjectState object,
		CompareService compareService,
		boolean isRootObject)
	{
		// call method of superclass
		super.compareTo(sourceObject,object,compareService,isRootObject);
	}; // compareTo

	//#########################################################################
	// clone
	//#########################################################################
	
	public Object clone()
		throws CloneNotSupportedException
	{
		// create new object
		ToolbarState lState =
			(ToolbarState)super.clone();
		
		// return result
		return lState;
	}; // clone

	//#########################################################################
	// removeExternalReferences
	//#########################################################################

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		// call method of superclass
		super.removeExternalReferences(innerObjectKeys);
	}; // removeExternalReferences

	//#########################################################################
	// refactor
	//#########################################################################

	public void refactor(ClipboardService clipboardService) {
		// refactor myself
		if (mProxyRef != null) {
			// mProxyRef is inherited; when it is set, the clipboard service supplies the name for
			// it. It is then reset to null, so a later refactor call leaves that name alone. The
			// name is set before the superclass refactors, so the superclass already sees it.
			setName(
				clipboardService.getNewName(
					mProxyRef));

			// reset proxy reference
			mProxyRef = null;
		}

		// refactor in superclass
		super.refactor(clipboardService);
	}; // refactor

	//#########################################################################
	// refactorInnerReferences
	//#########################################################################

	public void refactorInnerReferences(
		ArrayList innerObjectKeys,
		ClipboardService clipboardService
	) {
		super.refactorInnerReferences(
			innerObjectKeys,clipboardService);
	}; // refactorInnerReferences
	
	//#########################################################################
	// _hasReferencesToRefactor
	//#########################################################################

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// ask superclass for object references
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		// True only if the superclass reports a reference; Toolbar holds none of its own to check.
		return false;
	}; // _hasReferencesToRefactor

	//#########################################################################
	// refactorReferences
	//#########################################################################

	public void refactorReferences(
		RefactoringService refactoringService
	) {
		// refactor the references in the superclass
		super.refactorReferences(refactoringService);
	}; // refactorReferences

	//#########################################################################
	// setProperty
	//#########################################################################

	public void setProperty(
		String propertyName,
		Object value
	) {
		// set property via superclass
		super.setProperty(
			propertyName,value);
	}; // setProperty

	//#########################################################################
	// addData
	//#########################################################################

	public void addData(
		String roleName,
		Object data
	) {
		// UnrecognizedState data is kept through addUnrecognizedData under its role name instead
		// of reaching ControlGroupState.addData; any other data, including null, goes to the
		// superclass.
		if (data instanceof UnrecognizedState) {
			// add unrecognized data
			addUnrecognizedData(roleName,data);
		} else {
			// set data via superclass
			super.addData(
				roleName,data);
		}
	}; // addData

}; // class ToolbarState
