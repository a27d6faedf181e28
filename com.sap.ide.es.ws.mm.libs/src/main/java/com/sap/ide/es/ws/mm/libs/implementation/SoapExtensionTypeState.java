package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Class SoapExtensionTypeState
 */
class SoapExtensionTypeState extends SoapExtensionNamespaceState
{
    /**
     * Method isEqualTo
     *
     * @param       object
     * @return      boolean
     */
    public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean isRootObject)
    {
        // This type adds no fields, so equality is decided by the super class alone.
        if (!super.isEqualTo(object, isRootObject))
        {
            return false;
        }

        // Every field this class has is covered by the super check.
        return true;
    }

    /**
     * compare to - called on originState
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        // There are no own properties to add deltas for.
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    //** clone
    //** @see DevelopmentObjectState#clone
    public Object clone() throws CloneNotSupportedException
    {
        //create a new object
        SoapExtensionTypeState lState = (SoapExtensionTypeState) super.clone();

        // The shallow super clone is enough because there are no own fields.
        return lState;
    }

    //** if this object is imported from an import file remove all the names of inner Objects from their externalReferences
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        // Kept as an override for symmetry with the other states; it adds nothing.
        super.removeExternalReferences(innerObjectKeys);
    }

    //** refactor state object, i.e. if name was changed in clipboard it has to be refactored as new name
    public void refactor(ClipboardService clipboardService)
    {
        // mProxyRef is set only for objects coming from the clipboard. Setting it to null after
        // taking the new name makes sure the rename is applied once.
        if (mProxyRef != null)
        {
            //if the name was changed on clipboard new name has to be set in clipboard service
            //and will be refactored in the owner-proxy

            setName(clipboardService.getNewName(mProxyRef));

            // Cleared so that a second refactor call does not rename the object again.
            mProxyRef = null;
        }

        // Runs after the rename, so the super class sees the new name.
        super.refactor(clipboardService);
    }

    //** call refactor method of primitive-values of inner objects such as ParameterState
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    //** check if object has references that have to be refactored
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // No own references exist, so the result is the super class's answer.
        if (super._hasReferencesToRefactor(oldReference))
        {
            return true;
        }

        return false;
    }

    //** refactor the references
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    public void setProperty(String propertyName, Object value)
    {
        // There are no own properties, so every name is handled by the super class.
        super.setProperty(propertyName, value);
    }

    //** @nodoc add tmp state from proxy until it is stabilized
    public void addData(String roleName, Object data)
    {
        //if Unrecognized add in UnrecognizedData otherwise send
        //to superclass
        if (data instanceof UnrecognizedState)
        {
            // Unknown data is kept apart so it survives until the metamodel recognizes it.
            addUnrecognizedData(roleName, data);
        }
        else
        {
            // Known data is handled by the namespace state.
            super.addData(roleName, data);
        }
    }
}
