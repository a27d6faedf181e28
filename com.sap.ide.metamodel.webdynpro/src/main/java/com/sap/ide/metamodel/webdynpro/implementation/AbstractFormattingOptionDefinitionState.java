package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State for the abstract formatting option definition; this class only handles name and renaming
 * after a paste.
 */
abstract class AbstractFormattingOptionDefinitionState extends CommonDevelopmentObjectState {

    ///////////////////////////////////////////////////////
    // AbstractFormattingOptionDefinition specific implementation: START
    ///////////////////////////////////////////////////////

    /**
     * Compares this object's state to the given one.
     *
     * @param compareState the state to compare with
     */
    public boolean isEqualTo(DevelopmentObjectState compareState, boolean isRefactoring)
    {
        // No fields are added, so equality is decided entirely by the superclass.
        if (!(super.isEqualTo(compareState, isRefactoring)))
            return false;

        return true;

        
    }

    /**
     * Compares this object's state to the given one.
     *
     * This operation is NOT symmetric. The result might depend on the order of
     * arguments.
     *
     * @param object object to compare with
     * @param compareState the state to compare with
     * @param compareService service to use for storing delta information
     */
    public void compareTo(DevelopmentObject object, DevelopmentObjectState compareState, CompareService compareService, boolean isRefactoring)
    {
        super.compareTo(object, compareState, compareService, isRefactoring);

        
    }

    /**
     * Clones the state
     * @return a clone of the state
     */
    public Object clone()
       throws CloneNotSupportedException
    {
        // There are no extra fields to copy, so the superclass clone is complete.
        AbstractFormattingOptionDefinitionState lState = (AbstractFormattingOptionDefinitionState) super.clone();

        

        return lState;
    }

    /**
     * Removes all references to external objects from the state.
     *
     * @param innerObjectKeys keys of the inner objects
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

        
    }

    /**
     * Refactors all internal references of the object's state.
     */
    public void refactor(ClipboardService clipboardService)
    {
        // After a paste the copy gets a new name from the clipboard service; clearing mProxyRef
        // keeps a second call from renaming it again.
        if (mProxyRef != null) {

            // Refactor trace
            setName(clipboardService.getNewName(mProxyRef));

            // We are done
            mProxyRef = null;

        }

        super.refactor(clipboardService);

        

    }

    /**
     * Refactors all internal references of the object's state.
     */
    public void refactorInnerReferences(ArrayList referenceList, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(referenceList, clipboardService);

        
    }

    /**
     * Checks if state contains references that have to be refactored.
     *
     * @param oldReference old reference to look for.
     * @return result of checking the references.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        
        return false;
    }

    /**
     * Walks through all references of the object and discovers the
     * corresponding references in the new target environment.
     *
     * @param refactoringService the service used to do the rewiring
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

        
    }

    /**
     * @param name  name of the property
     * @param data  value to set
     */
    public void setProperty(String name, Object data)
    {
        // "name" is handled here so setName is used; other names go to the superclass.
        if (name.equals("name")) {
            setName((String) data);
        }
        else
            super.setProperty(name, data);
    }

    /**
     * Adds development object data.
     *
     * @param role the name of the aggregation or association
     * @param data the data that is set for the role
     */
    public void addData(String role, Object data)
    {
        // Unrecognized data is kept apart and not handed to the superclass.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(role, data);
        }
        else{
            super.addData(role, data);
        }
    }

    ///////////////////////////////////////////////////////
    // AbstractFormattingOptionDefinition specific implementation: END
    ///////////////////////////////////////////////////////

}
