/*
 * Holds the state of a data type object on top of TypeState and adds no fields of its own.
 * Comparison, cloning, reference removal and refactoring, and property setting pass straight to
 * the superclass. Only two methods add behaviour: refactor renames the state through the clipboard
 * service while a proxy reference is pending, and addData sends UnrecognizedState values to the
 * unrecognized store rather than to the superclass.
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

abstract class DataTypeState extends TypeState {
    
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
     * Since this class adds no fields, the superclass clone is returned as is, only cast to this
     * type.
     */
    public Object clone() throws CloneNotSupportedException {
        DataTypeState lState = (DataTypeState) super.clone();
        
        return lState;
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }
    
    public void refactor(ClipboardService clipboardService)
    {
        // A pending proxy reference makes the state take the new name the clipboard service gives
        // for it; clearing the reference stops a later call from renaming again, and the
        // superclass then refactors the rest.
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
        // Unrecognized data is kept apart through addUnrecognizedData, and all other data goes to
        // the superclass under the same role.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
