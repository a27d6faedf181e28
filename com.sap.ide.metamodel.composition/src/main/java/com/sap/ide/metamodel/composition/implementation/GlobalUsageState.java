/*
 * Stores the six string properties of a global usage, each paired with a flag recording whether it
 * is set. Setting a property to null unsets it. Equality and comparison treat a missing value
 * through String.valueOf, and comparison reports each differing property as a delta. Generic
 * writes through setProperty are dispatched by property name, with unknown names passed to
 * BaseUsageState. The proxy calls the package-private accessors after it has loaded this state.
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

class GlobalUsageState extends BaseUsageState {

    /**
     * Each value is paired with a has-flag. Through the setters and unset methods, the flag is
     * true exactly when the value is non-null.
     */
    private String mDCName = null;
    private boolean mHasDCName = false;
    private String mDCVendor = null;
    private boolean mHasDCVendor = false;
    private String mModelName = null;
    private boolean mHasModelName = false;
    private String mSCName = null;
    private boolean mHasSCName = false;
    private String mSCVendor = null;
    private boolean mHasSCVendor = false;
    private String mForeignUnitId = null;
    private boolean mHasForeignUnitId = false;

    /**
     * String.valueOf turns null into a string before comparing, so two unset values count as
     * equal, while null against "x" differs. The superclass fields are checked first.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        // The cast relies on object being a GlobalUsageState once the superclass check has passed.
        GlobalUsageState lState = (GlobalUsageState) object;
        if (!(String.valueOf(mDCName).equals(String.valueOf(lState.mDCName)))) {
            return false;
        }
        if (!(String.valueOf(mDCVendor).equals(String.valueOf(lState.mDCVendor)))) {
            return false;
        }
        if (!(String.valueOf(mModelName).equals(String.valueOf(lState.mModelName)))) {
            return false;
        }
        if (!(String.valueOf(mSCName).equals(String.valueOf(lState.mSCName)))) {
            return false;
        }
        if (!(String.valueOf(mSCVendor).equals(String.valueOf(lState.mSCVendor)))) {
            return false;
        }
        if (!(String.valueOf(mForeignUnitId).equals(String.valueOf(lState.mForeignUnitId)))) {
            return false;
        }
        return true;
    }

    /**
     * For each property whose value differs, the other state's value, which may be null, is
     * recorded as a delta against sourceObject under the same property name the meta-class uses.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        GlobalUsageState lState = (GlobalUsageState) object;
        if (!(String.valueOf(mDCName).equals(String.valueOf(lState.mDCName)))) {
            compareService.addPropertyDelta(sourceObject, "DCName", lState.mDCName);
        }
        if (!(String.valueOf(mDCVendor).equals(String.valueOf(lState.mDCVendor)))) {
            compareService.addPropertyDelta(sourceObject, "DCVendor", lState.mDCVendor);
        }
        if (!(String.valueOf(mModelName).equals(String.valueOf(lState.mModelName)))) {
            compareService.addPropertyDelta(sourceObject, "ModelName", lState.mModelName);
        }
        if (!(String.valueOf(mSCName).equals(String.valueOf(lState.mSCName)))) {
            compareService.addPropertyDelta(sourceObject, "SCName", lState.mSCName);
        }
        if (!(String.valueOf(mSCVendor).equals(String.valueOf(lState.mSCVendor)))) {
            compareService.addPropertyDelta(sourceObject, "SCVendor", lState.mSCVendor);
        }
        if (!(String.valueOf(mForeignUnitId).equals(String.valueOf(lState.mForeignUnitId)))) {
            compareService.addPropertyDelta(sourceObject, "foreignUnitId", lState.mForeignUnitId);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return (GlobalUsageState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * A pending proxy reference is resolved to a clipboard-assigned name and cleared before the
     * superclass refactoring runs.
     */
    public void refactor(ClipboardService clipboardService) {
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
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

    /**
     * A null value clears both the value and the flag rather than storing null with the flag set.
     */
    void setDCName(String value) {
        if (value == null) {
            unsetDCName();
        } else {
            mDCName = value;
            mHasDCName = true;
        }
    }
    String getDCName() {
        return mDCName;
    }
    /**
     * Reports whether DCName is set; the value alone cannot distinguish unset from a stored value,
     * so callers check this flag.
     */
    boolean hasDCName() {
        return mHasDCName;
    }
    void unsetDCName() {
        mDCName = null;
        mHasDCName = false;
    }
    void setDCVendor(String value) {
        if (value == null) {
            unsetDCVendor();
        } else {
            mDCVendor = value;
            mHasDCVendor = true;
        }
    }
    String getDCVendor() {
        return mDCVendor;
    }
    boolean hasDCVendor() {
        return mHasDCVendor;
    }
    void unsetDCVendor() {
        mDCVendor = null;
        mHasDCVendor = false;
    }
    void setModelName(String value) {
        if (value == null) {
            unsetModelName();
        } else {
            mModelName = value;
            mHasModelName = true;
        }
    }
    String getModelName() {
        return mModelName;
    }
    boolean hasModelName() {
        return mHasModelName;
    }
    void unsetModelName() {
        mModelName = null;
        mHasModelName = false;
    }
    void setSCName(String value) {
        if (value == null) {
            unsetSCName();
        } else {
            mSCName = value;
            mHasSCName = true;
        }
    }
    String getSCName() {
        return mSCName;
    }
    boolean hasSCName() {
        return mHasSCName;
    }
    void unsetSCName() {
        mSCName = null;
        mHasSCName = false;
    }
    void setSCVendor(String value) {
        if (value == null) {
            unsetSCVendor();
        } else {
            mSCVendor = value;
            mHasSCVendor = true;
        }
    }
    String getSCVendor() {
        return mSCVendor;
    }
    boolean hasSCVendor() {
        return mHasSCVendor;
    }
    void unsetSCVendor() {
        mSCVendor = null;
        mHasSCVendor = false;
    }
    void setForeignUnitId(String value) {
        if (value == null) {
            unsetForeignUnitId();
        } else {
            mForeignUnitId = value;
            mHasForeignUnitId = true;
        }
    }
    String getForeignUnitId() {
        return mForeignUnitId;
    }
    boolean hasForeignUnitId() {
        return mHasForeignUnitId;
    }
    void unsetForeignUnitId() {
        mForeignUnitId = null;
        mHasForeignUnitId = false;
    }


    /**
     * Names are matched case-sensitively, and the value is cast to String, so a non-String value
     * for a known name throws ClassCastException. A null value unsets the property, and any other
     * name is passed to the superclass.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("DCName")) {
            setDCName((String) value);
        } else if (propertyName.equals("DCVendor")) {
            setDCVendor((String) value);
        } else if (propertyName.equals("ModelName")) {
            setModelName((String) value);
        } else if (propertyName.equals("SCName")) {
            setSCName((String) value);
        } else if (propertyName.equals("SCVendor")) {
            setSCVendor((String) value);
        } else if (propertyName.equals("foreignUnitId")) {
            setForeignUnitId((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Unrecognized content is kept through addUnrecognizedData; all other data goes to
     * BaseUsageState's role handling.
     */
    public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
