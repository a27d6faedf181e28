/*
 * Holds the data of a StateOR object. It adds no fields, so equality, comparison, cloning,
 * property setting and reference handling all give the superclass result. Only two steps differ:
 * refactor first applies a pending clipboard rename, and addData sets UnrecognizedState aside.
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

class StateORState extends CompositeStateState {
    /**
     * With no fields of its own, equality is exactly the superclass verdict.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if(!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException {
        return (StateORState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * If a clipboard proxy reference is pending, the name becomes the one the clipboard service
     * assigns to it. The reference is cleared so the rename is not repeated, and then the
     * superclass refactors.
     */
    public void refactor(ClipboardService clipboardService) {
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
   
                    

    /**
     * There are no StateOR-specific properties, so every name, known or not, is handled by the
     * superclass.
     */
    public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }

    /**
     * UnrecognizedState data goes to addUnrecognizedData and never reaches the superclass's
     * addData; all other data is passed up.
     */
    public void addData(String roleName, Object data) {
        if(data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
            return;
        }
        super.addData(roleName, data);
    }

}
