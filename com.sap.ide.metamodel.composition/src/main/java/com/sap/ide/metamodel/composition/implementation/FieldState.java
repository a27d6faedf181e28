/*
 * Holds the three Field properties (primitive, required and type), each with a has-flag that
 * records whether a value was set. FieldProxy reads and writes them through the package-private
 * accessors, and setProperty maps property names to the same setters. Equality and compare check
 * the three values by their String.valueOf form, on top of the checks in ConfigurationItemState.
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

class FieldState extends ConfigurationItemState {

    private String mPrimitive = null;

    /**
     * True only while mPrimitive holds a non-null value set through setPrimitive.
     */
    private boolean mHasPrimitive = false;

    private boolean mRequired;

    /**
     * Once setRequired sets this to true, nothing in this class clears it, even when false is
     * stored.
     */
    private boolean mHasRequired = false;

    private String mType = null;

    private boolean mHasType = false;

    public FieldState() {
        super();
    }

    public boolean isEqualTo(final DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        FieldState lState = (FieldState)object;
        // Values compare by String.valueOf, so two nulls are equal, and a null value also equals
        // the text "null".
        if (!String.valueOf(mPrimitive).equals(String.valueOf(lState.mPrimitive))) {
            return false;
        }
        if (!String.valueOf(mRequired).equals(String.valueOf(lState.mRequired))) {
            return false;
        }
        if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
            return false;
        }
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, final DevelopmentObjectState object,
            CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        FieldState lState = (FieldState)object;
        if (!String.valueOf(mPrimitive).equals(String.valueOf(lState.mPrimitive))) {
            // Each delta carries the other state's value; required is passed as a Boolean object.
            compareService.addPropertyDelta(sourceObject,
                    "primitive",
                    lState.mPrimitive);
        }
        if (!String.valueOf(mRequired).equals(String.valueOf(lState.mRequired))) {
            compareService.addPropertyDelta(sourceObject,
                    "required",
                    new Boolean(lState.mRequired));
        }
        if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
            compareService.addPropertyDelta(sourceObject,
                    "type",
                    lState.mType);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return (FieldState)super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * A non-null mProxyRef marks a copy: the state takes a new name from the clipboard service,
     * and clearing the reference keeps a later call from renaming it again.
     */
    public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null) {
            // copy operation - get new name for the target object
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(final ArrayList innerObjectKeys,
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

    /**
     * Setting null is the same as unsetPrimitive, so hasPrimitive reports false afterwards.
     */
    void setPrimitive(final String value) {
        if (value == null) {
            unsetPrimitive();
        } else {
            mPrimitive = value;
            mHasPrimitive = true;
        }
    }

    String getPrimitive() {
        return mPrimitive;
    }

    boolean hasPrimitive() {
        return mHasPrimitive;
    }

    void unsetPrimitive() {
        mPrimitive = null;
        mHasPrimitive = false;
    }

    /**
     * Unlike the string setters, required has no unset; any call marks it as set.
     */
    void setRequired(final boolean value) {
        mRequired = value;
        mHasRequired = true;
    }

    boolean getRequired() {
        return mRequired;
    }

    boolean hasRequired() {
        return mHasRequired;
    }

    void setType(final String value) {
        if (value == null) {
            unsetType();
        } else {
            mType = value;
            mHasType = true;
        }
    }

    String getType() {
        return mType;
    }

    boolean hasType() {
        return mHasType;
    }

    void unsetType() {
        mType = null;
        mHasType = false;
    }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("primitive")) {
            setPrimitive((String)value);
        } else if (propertyName.equals("required")) {
            // The value must be a String; "true" in any letter case gives true, and anything else,
            // including null, gives false.
            setRequired(new Boolean((String)value).booleanValue());
        } else if (propertyName.equals("type")) {
            setType((String)value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        // Unrecognized data goes to addUnrecognizedData under its role name instead of to
        // super.addData.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
            return;
        }
        super.addData(roleName, data);
    }

}
