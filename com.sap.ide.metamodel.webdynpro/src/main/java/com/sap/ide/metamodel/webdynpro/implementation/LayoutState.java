/*
 * Holds the stored state of a layout element in the view model, extending the view-element state.
 * Equality, comparison, cloning, reference cleanup and refactoring all defer to the base class. It
 * adds two things: during clipboard refactoring it takes a new name from the clipboard service,
 * and in addData it routes UnrecognizedState data to a separate handler.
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

/**
 * Class: Layout <br>
 * Abstraction of a Layout node
 */
class LayoutState extends ViewElementState {

    /**
     * No layout-specific fields are compared, so the result is exactly the base class result.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        return true;
    }


    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }


    public Object clone() throws CloneNotSupportedException {
        return (LayoutState) super.clone();
    }


    public void removeExternalReferences(ArrayList innerObjectKeys) {

        super.removeExternalReferences(innerObjectKeys);
    }


    /**
     * takes over the new name assigned by the clipboard service
     */
    public void refactor(ClipboardService clipboardService) {

        // A non-null mProxyRef means a name is pending. It is cleared after use so a repeated
        // refactor call does not rename the state again.
        if (mProxyRef != null) {
            this.setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        // The base refactoring runs after the rename, so it already sees the new name.
        super.refactor(clipboardService);
    }


    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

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
        // UnrecognizedState data goes to addUnrecognizedData and never reaches the base addData
        // role handling.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
} // class LayoutState
