package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/** State of <code>DtTechnicalInfo</code>. */
class DtTechnicalInfoState extends CommonDevelopmentObjectState {
    // the main state
    private boolean mWithClass;
    /**
     * Tracks whether withClass was ever set explicitly, so an unset state can be told apart from
     * one set to false; the primitive alone defaults to false either way.
     */
    private boolean mHasWithClass = false;

    /**
     * Returns <code>true</code> if this state is considered as equal to the passed state.
     *
     * @param object
     *    state to compare with
     *
     * @param isRootObject
     *    flag indicating whether or not this state is part of root object that is
     *    compared. <code>true</code> for root object, <code>false</code> otherwise.
     *
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // The superclass comparison runs first and its result short-circuits, so the cast below is
        // only reached once the shared attributes already match.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        // Cast the passed state to an DtTechnicalInfoState
        DtTechnicalInfoState lState = (DtTechnicalInfoState)object;

        // Compare all attributes of the state
        if (!String.valueOf(mWithClass).equals(String.valueOf(lState.mWithClass))) {
            // Booleans are compared through their string forms, which gives the same result as
            // comparing the primitives; the "has" flag takes no part, so an unset value equals an
            // explicit false.
            return false;
        }

        // All attributes are equal.
        return true;
    }

    /**
     * Determines the differences between the frontend object is belongs to and the passed state
     * and adds them as changes to the compare service.
     *
     * @param sourceObject
     *    frontend object DtTechnicalInfoState belongs to
     *
     * @param object
     *    backend state to be compared with
     *
     * @param compareService
     *    service for comparing two instances of the meta models
     *
     * @param isRootObject
     *    flag indicating whether or not this state is part of root object that is
     *    compared. <code>true</code> for root object, <code>false</code> otherwise.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
        CompareService compareService, boolean isRootObject) {
        // Compare super attributes
        super.compareTo(sourceObject, object, compareService, isRootObject);

        // Cast the passed state to an DtTechnicalInfoState
        DtTechnicalInfoState lState = (DtTechnicalInfoState)object;

        // Compare all attributes of the state (field by field)
        if (!String.valueOf(mWithClass).equals(String.valueOf(lState.mWithClass))) {
            // The delta carries the passed state's value, so the change recorded is the value the
            // other side holds.
            compareService.addPropertyDelta(sourceObject, "withClass", new Boolean(lState.mWithClass));
        }
    }

    /**
     * Creates a copy of this state object.
     */
    public Object clone() throws CloneNotSupportedException {
        // No fields are copied by hand; both the value and its "has" flag are primitives, so the
        // shallow copy from super.clone() already duplicates them.
        DtTechnicalInfoState lState = (DtTechnicalInfoState)super.clone();

        return lState;
    }

    /**
     * Helper method for removing external references of this frontend object.
     *
     * @param innerObjectKeys
     *                  inner part of paths of this frontend object
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // Nothing in this state holds external references of its own, so the work is left entirely
        // to the superclass.
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * Refactoring of the references of this frontend object and all
     * aggregated frontend objects is done in three steps:<br>
     * 1) Collecting the inner/outer keys of references to be refactored from this frontend
     *    object and all its aggregated frontend objects.<br>
     * 2) Adding the collected outer references to the clipboard service.<br>
     * 3) Using the clipboard service to refactor all frontend objects which are in the
     *      list of inner keys or part of one of the outer keys in the clipboard service.
     */
    public void refactor(ClipboardService clipboardService) {
        // Is the first step of old/new name refactoring?
        if (mProxyRef != null) {
            // Retrieve the new name of reference dependent frontend object and set it in this state
            setName(clipboardService.getNewName(mProxyRef));

            // Refactoring of name refactoring done.
            mProxyRef = null;
        }

        // The proxy's new name has to be set before the superclass refactors, so that the
        // following steps run on the renamed state.
        super.refactor(clipboardService);
    }

    /**
     * Helper method of refactoring of the references of this frontend object and all
     * aggregated frontend objects.<br>
     * 1) Collection of the inner keys of references to be refactored from this frontend
     *    object and all its aggregated frontend objects.
     *
     * @param innerObjectKeys
     *                  inner part of paths of this frontend object
     *
     * @param clipboardService
     *    clipboard service for storing the outer references to be refactored
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        // This state adds no inner references, so only the superclass collects keys.
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Returns <code>true</code> if this object contains at least one reference to be refactored.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // Check name refactoring
        if (super._hasReferencesToRefactor(oldReference)) {
            // Only references held by the superclass count; this state adds none of its own.
            return true;
        }

        // No references to be refactored.
        return false;
    }

    /**
     * Refactoring of the references of this frontend object and all aggregated frontend
     * objects is done in three steps:<br>
     * 1) Collecting the inner/outer keys of references to be refactored from this frontend
     *    object and all its aggregated frontend objects.<br>
     * 2) Adding the collected outer references to the clipboard service.<br>
     * 3) Using the clipboard service to refactor all frontend objects which are in the
     *      list of inner keys or part of one of the outer keys in the clipboard service.
     */
    public void refactorReferences(RefactoringService refactoringService) {
        // Refactoring is left to the superclass because this state holds no reference attributes.
        super.refactorReferences(refactoringService);
    }

    // -----------------------------------------------------------------------------------------
    // Get/set methods for attributes
    // -----------------------------------------------------------------------------------------

    void setWithClass(boolean value) {
        // Every setter also sets the matching "has" flag, even when the value passed equals the
        // default.
        mWithClass = value;
        mHasWithClass = true;
    }

    /**
     * If the value was never set this returns false, so call hasWithClass() to tell unset apart
     * from explicit false.
     */
    boolean getWithClass() {
        return mWithClass;
    }

    /**
     * Becomes true once setWithClass runs and never goes back to false afterwards.
     */
    boolean hasWithClass() {
        return mHasWithClass;
    }

    // -----------------------------------------------------------------------------------------
    // Methods on attributes
    // -----------------------------------------------------------------------------------------

    public void setProperty(String propertyName, Object value) {
        // Property values arrive as strings. A null propertyName throws NullPointerException here,
        // before any branch is taken.
        if (propertyName.equals("name")) {
            setName((String)value);
        } else if (propertyName.equals("withClass")) {
            // Boolean parsing is case-insensitive and gives false for any text other than "true",
            // null included, so a bad value never throws and still sets the "has" flag.
            setWithClass(new Boolean((String)value).booleanValue());
        } else {
            // Unknown property names pass to the superclass.
            super.setProperty(propertyName, value);
        }
    }

    // -----------------------------------------------------------------------------------------
    // Methods on aggregations
    // -----------------------------------------------------------------------------------------

    public void addData(String roleName, Object data) {
        // Unrecognized states are kept as they are rather than being handed to the superclass, so
        // data this class cannot interpret is still stored.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName,data);
        }
    }
}
