/*
 * Holds the stored state of a global reusables object and hands equality checks, comparison,
 * cloning and reference handling to ReusablesState. It adds two behaviours of its own. During
 * refactoring, a pending proxy reference is turned into a new name taken from the clipboard
 * service. Data arriving as UnrecognizedState is kept apart from normal role data.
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

class GlobalReusablesState extends ReusablesState
{
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (! super.isEqualTo(object, isRootObject))
            return false;
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException
    {
        return (GlobalReusablesState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService)
    {
        // A non-null mProxyRef means the name must first be replaced by the one the clipboard
        // service assigns to that reference. The reference is then cleared, so a repeated call
        // skips this branch unless something sets it again. The rename happens before the
        // superclass refactoring runs.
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

    public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }

    public void addData(String roleName, Object data) {
        // Unrecognized content is stored under its role through addUnrecognizedData instead of
        // going through the superclass's role handling, so unknown data is retained rather than
        // interpreted.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
