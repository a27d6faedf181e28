package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/** ControllerPropertyState:
 *    State of a controller property. Adds no own properties to PropertyState.
 */
class ControllerPropertyState extends PropertyState {

    /**
     * Compares only the properties, which are stored in this class and not all.
     * The overwritten method calls this own implementation.
     */
    public boolean isEqualTo(DevelopmentObjectState aObject, boolean aStructureOnly) {

        //check base
        if(!super.isEqualTo(aObject, aStructureOnly)){return false;}

        return true;
    }

    /**
     * Compares only the properties, which are stored in this class and not all.
     * The overwritten method calls this own implementation.
     */
    public void compareTo(DevelopmentObject aSourceObject, DevelopmentObjectState aObject, CompareService aCompareService, boolean aStructureOnly) {

        //compare base
        super.compareTo(aSourceObject, aObject, aCompareService, aStructureOnly);

    }

    /**
     * <b>clone:</b>
     * Clones via the superclass.
     */
    public Object clone() throws CloneNotSupportedException {

        //use the clone code of the superclass
        ControllerPropertyState lState = (ControllerPropertyState) super.clone();

        return lState;
    }

    /**
     * Removes all references to externaly injected objects of an object substree.
     * This is only done for the transport case
     */
    public void removeExternalReferences(ArrayList aAdditionalViews) {

        super.removeExternalReferences(aAdditionalViews);

    }

    /**
     * Assigns a new unique name if a proxy reference is set, then forwards to the superclass.
     */
    public void refactor(ClipboardService aClipboardService) {

        // The proxy reference is only set for pasted copies; in that case the name is replaced,
        // because a controller property name has to be unique within the MDO.
        if (mProxyRef != null) {

            // ControllerProperty name is unique in MDO -> get unique new name
            setName(aClipboardService.getNewName(mProxyRef));

            //remove proxy ref
            mProxyRef = null;

        }

        //forward to superclass
        super.refactor(aClipboardService);

    }

    public void refactorInnerReferences(ArrayList aRefactoredViews, ClipboardService aClipboardService) {

        //forward to superclass
        super.refactorInnerReferences(aRefactoredViews, aClipboardService);

    }

    /**
     * Says if this class has references to the passed
     * object that have to be refactored if this object is
     * refactored.
     * <p>
     * @return  boolean
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference aOldReference){

    	//check base
    	if(super._hasReferencesToRefactor(aOldReference)){return true;}

    	return false;

    }

    /**
     * *** Refactor references only! ***
     */
    public void refactorReferences(RefactoringService aRefactoringService) {

        super.refactorReferences(aRefactoringService);

    }

    /**
     * Helper method to remember a property name if its data
     * is stored on a deeper API layer than the SAP objects.
     */
    public void setProperty(String aRoleName, Object aRole) {

        super.setProperty(aRoleName, aRole);

    }

    /**
     * Adds data for a role; unrecognized data is stored separately.
     */
    public void addData(String aRoleName, Object aRole) {

        //check if unrecognized data
        if (aRole instanceof UnrecognizedState) {
            //call special add method -> adds single unrecognized data
            addUnrecognizedData(aRoleName, aRole);
        } else {
            //the corresponding add method from state is called -> adds known data
            super.addData(aRoleName, aRole);
        }

    }

}
