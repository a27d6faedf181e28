/*
 * Holds the data of a validator proxy and adds almost nothing to ProcedureState. Equality,
 * comparison, cloning, reference handling and property setting all defer to the superclass. Only
 * two methods add behaviour of their own: refactor renames the state once through the clipboard
 * service before the inherited refactoring, and addData routes unrecognized data to separate
 * storage.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ValidatorState extends ProcedureState {


	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState,
	*      boolean)
	*/
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// No validator-specific fields are checked, so equality is decided by ProcedureState
		// alone.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject,
	*      com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	*/
	public void compareTo(DevelopmentObject devObject, DevelopmentObjectState object, CompareService compareService,
	                      boolean isRootObject) {
		super.compareTo(devObject, object, compareService, isRootObject);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
	*/
	public Object clone() throws CloneNotSupportedException {
		// The copy is made by the superclass; the cast keeps the result typed as ValidatorState.
		return (ValidatorState) super.clone();
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
	*/
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	*/
	public void refactor(ClipboardService clipboardService) {
		// mProxyRef is cleared after renaming, so a repeated refactor leaves the name alone. The
		// rename happens before the inherited refactoring runs.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
	*/
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
	*/
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Returns true only when ProcedureState finds a reference to refactor; no
		// validator-specific references are checked.
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
	*/
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/*
		* (non-Javadoc)
		*
		* @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
		*/
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
	*/
	public void addData(String roleName, Object data) {
		// UnrecognizedState data goes to addUnrecognizedData under the same role, which keeps it
		// out of the inherited handling; all other data uses the inherited addData.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}


}
