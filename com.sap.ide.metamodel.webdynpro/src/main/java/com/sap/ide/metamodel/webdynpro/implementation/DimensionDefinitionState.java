/*
 * Holds the state of a dimension definition on top of ViewsetPropertyDefinitionState and adds no
 * fields of its own. Equality, comparison, cloning, reference removal and refactoring, and
 * property setting all pass to the superclass. refactor first renames the state through the
 * clipboard service while a proxy reference is pending and clears that reference, so a second call
 * does not rename again. addData stores UnrecognizedState values apart and sends all other data to
 * the superclass.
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

class DimensionDefinitionState extends ViewsetPropertyDefinitionState {
    
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        
        return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }
    
    /**
     * With no extra fields, the superclass clone is returned unchanged apart from the cast to this
     * type.
     */
    public Object clone() throws CloneNotSupportedException {
        DimensionDefinitionState lState = (DimensionDefinitionState) super.clone();
        
        return lState;
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }
    
    public void refactor(ClipboardService clipboardService)
    {
        // The rename happens before the superclass refactors, and the reference is cleared so it
        // is applied at most once.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference))
            return true;
        
        return false;
    }
    
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }
    
    public void setProperty(String propertyName, Object value)
    {
        super.setProperty(propertyName, value);
    }
    
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is kept under its role through addUnrecognizedData instead of going to
        // the superclass.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
