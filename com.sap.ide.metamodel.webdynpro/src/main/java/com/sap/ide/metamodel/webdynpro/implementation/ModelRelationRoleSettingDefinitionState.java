/*
 * Holds the state of a model relation role setting definition, built on
 * AbstractModelSettingDefinitionState. Nearly every method hands its work to the superclass
 * unchanged. Two methods add their own logic. refactor renames the state through the clipboard
 * service when mProxyRef is set, then clears it. addData sends UnrecognizedState payloads to
 * addUnrecognizedData before any other data reaches the superclass. Unlike
 * ModelRelationRoleSettingState, this class declares no reference field of its own.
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

//-----------------------------------------------------------------------------
class ModelRelationRoleSettingDefinitionState                            // package internal
                                            extends    AbstractModelSettingDefinitionState
{
 
    //-------------------------------------------------------------------------
    // DevelopmentObjectState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // call super
        if (!super.isEqualTo(object, isRootObject))
            return false;
 
        // if we get here, we have success
        return true;
    }
 
    //-------------------------------------------------------------------------
    public void compareTo(DevelopmentObject sourceObject,
                          DevelopmentObjectState object,
                          CompareService compareService,
                          boolean isRootObject)
    {
        // call super
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }
 
 
 
    //-------------------------------------------------------------------------
    // CloneableState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException
    {
        // The cast relies on super.clone returning an object of this runtime class, as
        // Object.clone does. Nothing is copied here because the class declares no fields.
        ModelRelationRoleSettingDefinitionState lState;
 
        // call super
        lState = (ModelRelationRoleSettingDefinitionState)super.clone();
 
        // return result
        return lState;
    }
 
 
 
    //-------------------------------------------------------------------------
    // ReferencingState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        // call super
        super.removeExternalReferences(innerObjectKeys);
    }
 
 
 
    //-------------------------------------------------------------------------
    // CloneableReferencingState interface
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void refactor(ClipboardService clipboardService)
    {
        // refactor this state (clipboard mode + clone mode refactoring)
        if (mProxyRef != null)
        {
            // The clipboard service supplies the new name for the object that mProxyRef
            // identifies. The name is set before super.refactor runs, so the superclass step sees
            // the renamed state.
            setName(clipboardService.getNewName(mProxyRef));
            // Clearing mProxyRef makes the rename happen once. A second refactor call skips the
            // rename and runs only the superclass step.
            mProxyRef = null;
        }
 
        // call super
        super.refactor(clipboardService);
    }

    //-------------------------------------------------------------------------
    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService)
    {
        // call super
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
 
    //-------------------------------------------------------------------------
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // call super
        if (super._hasReferencesToRefactor(oldReference))
            return true;
 
        // not found
        return false;
    }
 
    //-------------------------------------------------------------------------
    public void refactorReferences(RefactoringService refactoringService)
    {
        // call super
        super.refactorReferences(refactoringService);
    }
 
 
 
    //-------------------------------------------------------------------------
    // custom DevelopmentObjectState interace
    //-------------------------------------------------------------------------
 
    //-------------------------------------------------------------------------
    public void setProperty(String propertyName, Object value)
    {
        // The class adds no properties, so every property name is handled by
        // AbstractModelSettingDefinitionState.
        super.setProperty(propertyName, value);
    }
 
    //-------------------------------------------------------------------------
    public void addData(String roleName, Object data)
    {
        // handle unrecognized data
        if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else
            super.addData(roleName, data);          // call super
    }
 
}
//-----------------------------------------------------------------------------
