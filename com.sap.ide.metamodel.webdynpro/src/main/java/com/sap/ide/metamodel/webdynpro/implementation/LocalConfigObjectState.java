/*
 * Holds the state of a local configuration object and adds no fields of its own. Each method
 * defers to ConfigurationObjectState; only refactor, which renames from the clipboard, and
 * addData, which keeps unrecognized data apart, add any logic.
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

class LocalConfigObjectState extends ConfigurationObjectState {

    /**
     * The result is identical to the superclass check.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
    	if (!super.isEqualTo(object, isRootObject)) {
    		return false;
    	}
        return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject)
    {
    	//inhalt der ableitung pruefen
    	super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Adds no copying of its own; the cast only narrows the returned type.
     */
    public Object clone() throws CloneNotSupportedException {
        return (LocalConfigObjectState)super.clone();
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
    	super.removeExternalReferences(innerObjectKeys);
    	
    }

    public void refactor(ClipboardService clipboardService) {
		// The name is replaced by the clipboard service's new name for the proxy this state was
		// copied from. The reference is then cleared so a repeated call does not rename again, and
		// the superclass refactoring follows.
		if (mProxyRef != null) {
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
    
    public void refactorReferences(RefactoringService refactoringService) {
    	super.refactorReferences(refactoringService);
    	
    }
    
    // properties
    public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);	
    }
    
    // aggregations
    public void addData(String roleName, Object data) {
    	// UnrecognizedState data is stored separately under its role; all other data goes to the
    	// superclass.
    	if (data instanceof UnrecognizedState) {
    		addUnrecognizedData(roleName, data);
    	}
        else {
            super.addData(roleName, data);
		}
    }

}
