/*
 * Holds the data state of an embedded template instance and declares no fields beyond
 * TemplateInstanceState. Nearly every method passes through to the superclass. The exceptions are
 * refactor, which renames the object from the clipboard service while mProxyRef is set, and
 * addData, which sends UnrecognizedState values to addUnrecognizedData.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class EmbeddedTemplateInstanceState extends TemplateInstanceState {
    public boolean isEqualTo(
            DevelopmentObjectState  object,
            boolean                 isRootObject)
    {
        // call isEqualTo on supertype
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        return true;
    }

    public void compareTo(
            DevelopmentObject       sourceObject,
            DevelopmentObjectState  object,
            CompareService          compareService,
            boolean                 isRootObject) {
        // call compareTo on supertype
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException {
        // Uses only the superclass clone, since this class has no fields of its own to copy.
        EmbeddedTemplateInstanceState lState = (EmbeddedTemplateInstanceState)super.clone();


        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {
        // Renames only while mProxyRef is set, then clears it, so a second refactor call leaves
        // the name alone. The rename happens before the superclass refactor runs.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }

    public void addData(String roleName, Object data) {
        // UnrecognizedState data is stored through addUnrecognizedData. All other data goes to the
        // superclass role handling.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
