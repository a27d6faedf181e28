/*
 * Holds the data of a component usage and adds no fields to UsageState, so equality, comparison,
 * cloning and reference handling all delegate to the superclass. It does two things of its own.
 * During refactor it renames the object through the clipboard service while mProxyRef is set and
 * then clears that reference. In addData it sends UnrecognizedState values to the
 * unrecognized-data store instead of the normal path.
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

class ComponentUsageState extends UsageState {

    public boolean isEqualTo(DevelopmentObjectState stateParam, boolean fmControlled) {
        if (!super.isEqualTo(stateParam, fmControlled)) {
            return false;
        }

        return true;
    }



    public void compareTo(DevelopmentObject otherObjectParam, DevelopmentObjectState stateParam, CompareService compareSpec, boolean fmControlled) {
        super.compareTo(otherObjectParam, stateParam, compareSpec, fmControlled);
    }


    public Object clone() throws CloneNotSupportedException {
        // The cast only narrows the type of the superclass clone; no fields of this class need
        // copying.
        return (ComponentUsageState)super.clone();
    }


    public void removeExternalReferences(ArrayList innerObjectKeysOnClipboard) {
        super.removeExternalReferences(innerObjectKeysOnClipboard);
    }




    public void refactor(ClipboardService clipboardService ) {
        // The rename happens only while mProxyRef is set; it is cleared afterwards, so a second
        // refactor call does not rename again, and the superclass refactor then runs on the
        // renamed state.
        if (mProxyRef != null) {
            // Get new name
            String newName = clipboardService.getNewName(mProxyRef);
            // Set new name
            setName( newName );


            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }




    public void refactorInnerReferences(ArrayList innerObjectKeysOnClipboard, ClipboardService clipboardService ) {
        super.refactorInnerReferences(innerObjectKeysOnClipboard, clipboardService);
    }



    public boolean _hasReferencesToRefactor(ReferenceManager.Reference refManReferenceParam) {
        if (super._hasReferencesToRefactor(refManReferenceParam)){
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }



    public void setProperty(String propName, Object value) {
        super.setProperty(propName, value);
    }





    public void addData(String name, Object data) {
        // Data that is an UnrecognizedState is kept through addUnrecognizedData; every other value
        // goes to the superclass addData.
        if ( data instanceof UnrecognizedState) {
            addUnrecognizedData(name, data);
        } else {
            super.addData(name, data);
        }
    }












}
