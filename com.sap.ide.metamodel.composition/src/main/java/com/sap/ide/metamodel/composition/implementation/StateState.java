/*
 * Abstract data holder for State objects on top of ConnectableState. It has no fields of its own,
 * so equality, comparison, cloning, property setting and reference work return the superclass
 * result. Only two steps add behavior: refactor applies a pending clipboard rename first, and
 * addData keeps UnrecognizedState aside.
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

abstract class StateState extends ConnectableState {
    /**
     * With no fields of its own, equality is the superclass verdict unchanged.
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
        return (StateState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * With a pending clipboard proxy reference, the name is replaced by the clipboard service's
     * new name and the reference is cleared so the rename runs once. The superclass refactors
     * afterwards.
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
     * State defines no properties of its own, so every name goes to the superclass.
     */
    public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }

    /**
     * UnrecognizedState data goes to addUnrecognizedData and never reaches the superclass's
     * addData; everything else is passed up.
     */
    public void addData(String roleName, Object data) {
        if(data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
            return;
        }
        super.addData(roleName, data);
    }

}
