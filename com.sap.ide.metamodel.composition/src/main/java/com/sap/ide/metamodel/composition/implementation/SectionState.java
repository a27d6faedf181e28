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
 * State part of implementation class Section.
 *
 */
class SectionState extends ControlGroupState
{

    /**
     * @see DevelopmentObjectState
     * #isEqualTo(DevelopmentObjectState, boolean).
     */
    public boolean isEqualTo(
            DevelopmentObjectState object, boolean isRootObject)
    {
        // SectionState adds no fields, so equality is exactly the parent's result.
        if ( !super.isEqualTo(object, isRootObject) )
        {
            return false;
        }

        return true;
    }

    /**
     * @see DevelopmentObjectState#compareTo(
     *   DevelopmentObject, DevelopmentObjectState, CompareService, boolean).
     */
    public void compareTo(
        DevelopmentObject sourceObject, DevelopmentObjectState object,
        CompareService compareService, boolean isRootObject )
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * @see java.lang.Object#clone().
     */
    public Object clone() throws CloneNotSupportedException
    {
        // No fields of its own need deep copying, so the parent's clone is returned as it is.
        SectionState lState = (SectionState) super.clone();

        return lState;
    }

    /**
     * To be implemented when a new value specific to this object type is introduced.
     * @param innerObjectKeys list of composite objects within element
     * @see DevelopmentObjectState#removeExternalReferences
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        // to be implemented when
        // a new value specific to this object class is introduced
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * To be implemented when a new value specific to this object type is introduced.
     * @param clipboardService ClipboardService
     * @see DevelopmentObjectState#refactor
     */
    public void refactor(ClipboardService clipboardService)
    {
        // to be implemented when
        // a new value specific to this object class is introduced

        // finally call super method
        if (mProxyRef != null) {
            // The name is replaced through the clipboard service before the parent refactors, and
            // the reference is cleared so the rename happens only once for this state.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        // This runs whether or not mProxyRef was set, so the parent's refactoring always happens.
        super.refactor( clipboardService );

    }

    /**
     * To be implemented when a new value specific to this object type is introduced.
     * @param clipboardService ClipboardService
     * @param innerObjectKeys ArrayList
     * @see DevelopmentObjectState#refactorInnerReferences
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        // to be implemented when
        // a new value specific to this object class is introduced

        // finally call super method
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Implements interface-method.
     * @param oldReference reference to objects which are refactored
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // to be implemented when
        // a new value specific to this object class is introduced

        // finally call super method


        if(super._hasReferencesToRefactor(oldReference)) return true;

        // No references of its own exist, so the parent alone decides whether anything needs
        // refactoring.
        return false;

    }

    /**
     * To be implemented when a new value specific to this object type is introduced.
     * This object state type does not have any references
     * to other objects and therefore refactoring service is not used.
     *
     * @param refactoringService refactoring service
     * @see DevelopmentObjectState#refactorReferences
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        // to be implemented when
        // a new value specific to this object class is introduced

        // finally call super method
        super.refactorReferences(refactoringService);
    }


    /**
     * To be implemented when a new value specific to this object type is introduced.
     * @param propertyName
     * @param value
     * @see DevelopmentObjectState#setProperty(String,Object)
     */
    public void setProperty(
        String propertyName, Object value )
    {
        // to be implemented when
        // a new value specific to this object class is introduced


        // finally call super method
        super.setProperty( propertyName, value );
    }

    /**
     * Stores unrecognized states as unrecognized data; all other
     * data is handled by the super class.
     */
    public void addData( String roleName, Object data )
    {
        // Unrecognized states go to the unrecognized-data store instead of the parent, so unknown
        // content is kept rather than interpreted.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData( roleName, data );
        } else {
            super.addData( roleName, data );
        }
    }
}
