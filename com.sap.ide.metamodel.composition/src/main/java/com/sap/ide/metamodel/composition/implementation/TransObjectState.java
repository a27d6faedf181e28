/*
 * Holds a development object's stored state beyond what GmlObjectState keeps: three optional text
 * properties (notes, role name, tags), each paired with a flag that tells whether it is set.
 * Values arrive through the typed setters or through setProperty by name, and a null value clears
 * the property instead of storing null. isEqualTo and compareTo extend the inherited comparison to
 * these three properties: the first answers yes or no, the second reports each difference to a
 * CompareService. The refactoring hooks mostly defer to the parent class, except that refactor
 * first applies a pending rename.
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

class TransObjectState extends GmlObjectState {

    TransObjectState() {
    }

    /**
     * Each value field has a companion flag; the setters keep the flag true exactly while a
     * non-null value is stored.
     */
    private String                        mNotes                       = null;
    private boolean                       mHasNotes                    = false;
    private String                        mRoleName                    = null;
    private boolean                       mHasRoleName                 = false;
    private String                        mTags                        = null;
    private boolean                       mHasTags                     = false;

    /**
     * Runs the inherited comparison first and then checks the three properties. String.valueOf
     * turns a null field into text, so two unset properties compare equal without a separate null
     * check. The cast assumes the argument is also a TransObjectState.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        TransObjectState lState = (TransObjectState) object;

        if (!String.valueOf(mNotes).equals(String.valueOf(lState.mNotes))) {
            return false;
        }
        if (!String.valueOf(mRoleName).equals(String.valueOf(lState.mRoleName))) {
            return false;
        }
        if (!String.valueOf(mTags).equals(String.valueOf(lState.mTags))) {
            return false;
        }
        return true;
    }

    /**
     * For each of the three properties that differs, records a delta on sourceObject that carries
     * the other state's value, which may be null when the other side is unset.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        TransObjectState lState = (TransObjectState) object;

        if (!String.valueOf(mNotes).equals(String.valueOf(lState.mNotes))) {
            compareService.addPropertyDelta(sourceObject, "notes", lState.mNotes);
        }
        if (!String.valueOf(mRoleName).equals(String.valueOf(lState.mRoleName))) {
            compareService.addPropertyDelta(sourceObject, "roleName", lState.mRoleName);
        }
        if (!String.valueOf(mTags).equals(String.valueOf(lState.mTags))) {
            compareService.addPropertyDelta(sourceObject, "tags", lState.mTags);
        }

    }

    public Object clone() throws CloneNotSupportedException {
        return (TransObjectState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * A non-null inherited mProxyRef means a rename is pending: the clipboard service supplies the
     * new name, and clearing the reference keeps a second call from renaming again.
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
     * A null value is passed to unsetNotes, so hasNotes stays false instead of reporting a stored
     * null; the other two setters follow the same rule.
     */
    void setNotes(java.lang.String value) {
        if (value == null) {
            unsetNotes();
            return;
        }

        mNotes = value;
        mHasNotes = true;
    }

    java.lang.String getNotes() {
        return mNotes;
    }

    boolean hasNotes() {
        return mHasNotes;
    }

    void unsetNotes() {
        mNotes = null;
        mHasNotes = false;
    }
    void setRoleName(java.lang.String value) {
        if (value == null) {
            unsetRoleName();
            return;
        }

        mRoleName = value;
        mHasRoleName = true;
    }

    java.lang.String getRoleName() {
        return mRoleName;
    }

    boolean hasRoleName() {
        return mHasRoleName;
    }

    void unsetRoleName() {
        mRoleName = null;
        mHasRoleName = false;
    }
    void setTags(java.lang.String value) {
        if (value == null) {
            unsetTags();
            return;
        }

        mTags = value;
        mHasTags = true;
    }

    java.lang.String getTags() {
        return mTags;
    }

    boolean hasTags() {
        return mHasTags;
    }

    void unsetTags() {
        mTags = null;
        mHasTags = false;
    }

    /**
     * Dispatches by property name to the matching setter and passes unknown names to the parent
     * class. The value is cast to String, so a value of another type for one of these three names
     * throws ClassCastException.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("notes")) {
            setNotes((String) value);
        } else if (propertyName.equals("roleName")) {
            setRoleName((String) value);
        } else if (propertyName.equals("tags")) {
            setTags((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Data of type UnrecognizedState is kept through addUnrecognizedData rather than the inherited
     * handling, so it is held on to instead of being interpreted.
     */
    public void addData(String roleName, Object data) {

        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }

}
