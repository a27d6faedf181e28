package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State of an EventInport. It holds no data of its own and hands everything to EventPortState,
 * apart from the clipboard rename and the handling of unrecognized data.
 */
class EventInportState extends EventPortState {

    /**
     * Compares this state to another state
     * @param object DevelopmentObjectState
     * @param isRootObject boolean
     * @return boolean
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        return true;
    }

    /**
     * Compares this state to another state
     * @param object DevelopmentObjectState
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    /**
     * Clones this state.
     *
     * @return reference to cloned object
     *
     * @throws CloneNotSupportedException    if the state cannot be cloned
     */
    public Object clone()
        throws CloneNotSupportedException {
        EventInportState lState;

        lState = (EventInportState) super.clone();

        return lState;
    }

    /**
     * Removes references to objects that are not within the closure of the
     * state.
     *
     * @param    innerObjectKeys      list of all objects in the closure
     *                                (list of keys)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * Refactors this state for clipboard copy or move
     *
     * @param    clipboardService     refactoring service
     */
    public void refactor(ClipboardService clipboardService) {

        // Renames from the clipboard service's new name for the proxy reference, then clears that
        // reference so the rename happens only once, before the inherited refactoring runs.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    /**
     * Refactors internal references according to the given clipboard service
     *
     * @param    innerObjectKeys      objects in the pasted closure
     * @param    clipboardService     clipboard service
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService) {

        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Check if a reference to the object with the given reference needs to be refactored
     *
     * @param oldReference Reference that was changed
     *
     * @return boolean Objects needs to be refactored?
     */
    public boolean _hasReferencesToRefactor(Reference oldReference) {

        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    /**
     * refactor the references (simple and single-valued)
     *
     * @param refactoringService the refactoring service
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);

    }

    /**
     * Sets the given property
     *
     * @param propertyName String
     * @param value Object
     *
     */
    public void setProperty(String propertyName,
                            Object value) {
        super.setProperty(propertyName, value);
    }

    /**
     * Adds data for the given role
     *
     * @param roleName String
     * @param data Object
     */
    public void addData(String roleName,
                        Object data) {
        // Unrecognized data is stored separately by role and never passed to the superclass's
        // addData.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
