/*
 * Holds the data of an Infoshape on top of ConfigurationState and adds no property of its own.
 * Most overrides hand off to the superclass; the two that add behavior are refactor, which renames
 * a pasted object from the clipboard service, and addData, which routes unrecognized payloads
 * aside. InfoshapeProxy creates this state in _createState and compares two proxies through its
 * isEqualTo.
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

class InfoshapeState extends ConfigurationState {

		/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// With no fields at this level, equality is decided entirely by the superclass.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}
    
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
	 */
	public Object clone()  throws CloneNotSupportedException {
		// Nothing beyond super.clone is copied, as this class has no fields.
		InfoshapeState lState = (InfoshapeState)super.clone();

		return lState;
	}


	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	public void refactor(ClipboardService clipboardService) {
		// When a proxy reference is pending, the name is replaced with the one the clipboard
		// service hands out and the reference is cleared so the rename is not repeated; the
		// superclass refactors afterwards.
		if (mProxyRef!=null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
	
	
	/**
	 * Every property name, including unknown ones, is handled by the superclass.
	 */
	public void setProperty(String propertyName, Object value) {
		// no properties defined for this level
        super.setProperty(propertyName, value);
	}
	

	public void addData(String roleName, Object data) {
		// UnrecognizedState payloads are stored through addUnrecognizedData; everything else goes
		// to the superclass under its role name.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else {
		    super.addData(roleName, data);
		}
	}


}
