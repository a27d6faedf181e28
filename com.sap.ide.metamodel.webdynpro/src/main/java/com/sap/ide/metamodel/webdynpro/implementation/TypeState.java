/*
 * Abstract state base for Type objects that adds handling of the "name" property and sets aside
 * unrecognized data; the other methods only delegate to CommonDevelopmentObjectState, leaving
 * subclasses to extend them.
 */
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

@SuppressWarnings("all")
abstract class TypeState
    extends CommonDevelopmentObjectState
{
    public boolean isEqualTo(
        DevelopmentObjectState object,
        boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject)) {
           return false;
        }

        return true;
    }

    public void compareTo(
        DevelopmentObject sourceObject,
        DevelopmentObjectState object,
        CompareService compareService,
        boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        // No fields are declared here, so the superclass copy is returned unchanged.
        TypeState lState = (TypeState)super.clone();


        return lState;
    }

    /* Reference manager methods */

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

    }

    public void refactor(ClipboardService clipboardService)
    {
        // A held proxy reference means the object was pasted: it takes the clipboard's new name,
        // and the reference is cleared before super.refactor runs.
        if (mProxyRef != null) {
           setName(clipboardService.getNewName(mProxyRef));
           mProxyRef = null;
        }

        super.refactor(clipboardService);

    }

    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    /**
     * This method sets a single-valued property for a given property name.
     * @param propertyName is the name of the property to set, given as String.
     * @param value is the value to set.
     */
    public void setProperty(String propertyName, Object value)
    {
        // The value is cast to String, so a non-string value throws ClassCastException; names
        // other than "name" go to the superclass.
        if (propertyName.equals("name")) {
            setName((String)value);
        }

        else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data)
    {
        // Unrecognized data is set aside under its role before any other handling; everything else
        // goes to the superclass.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}
