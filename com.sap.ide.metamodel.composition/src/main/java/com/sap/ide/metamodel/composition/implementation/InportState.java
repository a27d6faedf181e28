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
 * State of an Inport; adds no fields, so data operations go to DataPortState apart from the name
 * refactoring and unrecognized data.
 */
class InportState extends DataPortState
{



    /**
     * Checks if the object state belongs to an instance of the Inport proxy and has the same data.
     * This method is not executed synchronized.
     * @param object the object state to compare with.
     * @return if <code>object</code> equals this object (according to the tree visible to the user).
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // Equality is decided entirely by DataPortState.
        if(!super.isEqualTo(object,isRootObject))
            return false;

        return true;
    }



    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object,compareService,isRootObject);
    }



    /** creates copy of state */
    public Object clone() throws CloneNotSupportedException
    {
        // No own fields, so the super class copy is complete.
        InportState lState = (InportState) super.clone();

        return lState;
    }



    /** Removes all references from this development object state to external objects: i.e. objects,
     * which will be removed on delete of this object.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }


    /** Refactors the state by the changes in proxyRef. All child objects must already have been 
     * refactored and updated previously on!
     */
    public void refactor(ClipboardService clipboardService)
    {

        // mProxyRef is cleared after the rename; later calls do not rename again.
        if(mProxyRef!=null)
        {
            // set name to new name
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef=null;
        }

        // Runs after the rename, so the super class sees the new name.
        super.refactor(clipboardService);
    }


    /** Refactors inner references to other composite children of the same parent object within the clipboard service.
     * @param innerObjectKeys contains the set of keys of all objects to be moved to the clipboard
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys,ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys,clipboardService);
    }




    /** checks if the data state has references to the proxy specified */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if(super._hasReferencesToRefactor(oldReference))
            return true;

        return false;
    }



    /** Refactors the other references of this state according to the refactoring service specified.
     * @param refactoringService refactoring service performing the refactoring later on!
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

    }


    /**set property of Inport*/
    public void setProperty(String propertyName, Object value)
    {
        super.setProperty(propertyName,value);
    }

    /**adds data to state - unrecognized data is stored separately,
     * everything else is forwarded to the super class.
      */
    public void addData(String roleName, Object data)
    {

        // Unrecognized data is stored apart and never reaches the super class.
        if(data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else
            super.addData(roleName, data);
    }
}
