/*
 * Holds the data part of a melting group; it adds no fields, so equality, comparison, cloning and
 * reference handling all fall to ControlGroupState. It adds two behaviours. refactor takes a new
 * name from the clipboard service while a proxy reference is still held. addData keeps
 * UnrecognizedState data apart from recognized data.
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
 * This class represents the data part of a MeltingGroup object
 */

class MeltingGroupState extends ControlGroupState {
	
	
	/**
	 * Equal exactly when the ControlGroupState comparison says so, since there are no further
	 * fields to check.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		boolean lIsEqual = super.isEqualTo(object, isRootObject);
		if (!lIsEqual) {
			return lIsEqual;
		}
		return true;
	}
	
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
	public Object clone() throws CloneNotSupportedException {
		MeltingGroupState lState = (MeltingGroupState) super.clone();
		
		return lState;
	}
	
	
	public void removeExternalReferences(final ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}
	
	/**
	 * While mProxyRef is set, the name is replaced by the one the clipboard service gives for that
	 * proxy, and the reference is cleared, so a second call leaves the name alone; the superclass
	 * refactoring always runs afterwards.
	 */
	public void refactor(final ClipboardService clipboardService) {
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(final ArrayList innerObjectKeys, final ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	
	public boolean _hasReferencesToRefactor(final ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}
	
	public void refactorReferences(final RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	public void setProperty(final String propertyName, final Object value) {
		super.setProperty(propertyName, value);
	}
	
	/**
	 * UnrecognizedState instances are stored through addUnrecognizedData under the same role name;
	 * any other data goes to the superclass.
	 */
	public void addData(final String roleName, final Object data) {
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else {
			super.addData(roleName, data);
		}
	}
		   
	
}
