/*
 * Data holder for a drop-down that adds no fields to SelectionControlState. Only two methods add
 * behaviour of their own. refactor renames from a pending proxy reference before delegating, and
 * addData sends UnrecognizedState data to separate handling. Every other override simply calls the
 * superclass.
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


class DropDownState extends SelectionControlState {


	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootInvolved) {
		if (!super.isEqualTo(object, isRootInvolved))
			return false;
		
		
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootInvolved) {
		super.compareTo(sourceObject, object, compareService, isRootInvolved);
	}

	public Object clone() throws  CloneNotSupportedException {
		DropDownState lState = (DropDownState)super.clone();

		
		return lState;
	}

	public void removeExternalReferences(ArrayList deleteList) {
		super.removeExternalReferences(deleteList);

	
	}

	/**
	 * When a proxy reference is pending, the clipboard service supplies the new name. The
	 * reference is then cleared, so a second call does not rename again.
	 */
	public void refactor(ClipboardService service) {
		if (mProxyRef != null) {
			setName(service.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(service);
	}


	public void refactorInnerReferences(ArrayList oldKeys, ClipboardService service) {
		super.refactorInnerReferences(oldKeys, service);

	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference) {
		if (super._hasReferencesToRefactor(reference))
			return true;

		return false;
	}

	public void refactorReferences(RefactoringService service) {
		super.refactorReferences(service);
	}
	
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}
	
	/**
	 * UnrecognizedState data goes to addUnrecognizedData instead of the superclass's addData; all
	 * other data follows the inherited path.
	 */
	public void addData(String roleName, Object viewData) {
		if (viewData instanceof UnrecognizedState)
			addUnrecognizedData(roleName, viewData);
		else
			super.addData(roleName, viewData);
	}
	
}
