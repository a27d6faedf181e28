/*
 * Holds the state of an empty view and adds no data of its own to the abstract view state.
 * Equality, comparison, cloning, reference removal and reference refactoring all defer to the base
 * class. Its own behaviour lies in refactor, which renames the state from a pending proxy
 * reference through the clipboard service before the base refactor, and in addData, which routes
 * unrecognized data to addUnrecognizedData.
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

class EmptyViewState extends AbstractViewState {
	/**
	 * Default constructor
	 * 
	 */

	public EmptyViewState() {
	}
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if(!super.isEqualTo(object,isRootObject)){
			return false;
		}
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}	
		
	public Object clone() throws CloneNotSupportedException {
		// The clone adds no fields beyond the base copy; the cast only narrows the type.
		return (EmptyViewState)super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// The reference is cleared after use, so repeated refactor calls keep the new name.
		if(mProxyRef!=null){
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef=null;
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

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}		

	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

  public void addData(String roleName, Object data){
    // Unrecognized entries are stored apart through addUnrecognizedData, so the base class never
    // receives them.
    if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
    	super.addData(roleName, data);
    }
  }
	
}
