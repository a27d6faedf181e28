/*
 * Holds the five input-field property values (length, length_isDependent, passwordField, readOnly,
 * state) with their defaults, plus one flag per property recording whether it was explicitly set.
 * The package-private setters store a value and raise its flag, while the getters return the value
 * whether or not it was set. isEqualTo and compareTo first defer to the superclass and then
 * compare each value by its string form. compareTo reports each difference to the compare service
 * as a typed delta carrying the other state's value. setProperty parses string input by property
 * name and passes unknown names to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;

import java.util.ArrayList;

/**
 * This class is responsible for holding all state properties of the <code>AbstractInputField</code> class.
 */

abstract class AbstractInputFieldState extends UIElementState {

    /**
     * with property length
     */
    private int mLength = 20;
    /**
     * Stays false until setLength runs, even if the value then set equals the default 20, so
     * hasLength can tell an explicit 20 from the untouched default.
     */
    private boolean mHasLength = false;

    /**
     * with property length_isDependent
     */
    private boolean mLength_isDependent = false;
    private boolean mHasLength_isDependent = false;

    /**
     * with property passwordField
     */
    private boolean mPasswordField = false;
    private boolean mHasPasswordField = false;

    /**
     * with property readOnly
     */
    private boolean mReadOnly = false;
    private boolean mHasReadOnly = false;

    /**
     * with property state
     */
    private String mState = "normal";
    /**
     * The state is kept as its string name rather than as a State object, starting at "normal".
     */
    private boolean mHasState = false;

    /**
     * is equal to comparison
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // The superclass check runs first, so a difference in an inherited property ends the
        // comparison before this class's fields are read.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        AbstractInputFieldState lState = (AbstractInputFieldState) object;
        // Values are compared through their string forms and the has-flags play no part, so a
        // length left at the default 20 equals one explicitly set to 20.
        if (!String.valueOf(mLength).equals(String.valueOf(lState.mLength))) { return false; }
        if (!String.valueOf(mLength_isDependent).equals(String.valueOf(lState.mLength_isDependent))) { return false; }
        if (!String.valueOf(mPasswordField).equals(String.valueOf(lState.mPasswordField))) { return false; }
        if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) { return false; }
        if (!String.valueOf(mState).equals(String.valueOf(lState.mState))) { return false; }

        return true;
    }

    /**
     * compares this state to another one
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        AbstractInputFieldState lState = (AbstractInputFieldState) object;
        // The delta carries the other state's value, not this one's: if this length is 20 and the
        // other is 40, a "length" delta of Integer 40 is added.
        if (!String.valueOf(mLength).equals(String.valueOf(lState.mLength))) { compareService.addPropertyDelta(sourceObject, "length", new Integer(lState.mLength)); }
        if (!String.valueOf(mLength_isDependent).equals(String.valueOf(lState.mLength_isDependent))) { compareService.addPropertyDelta(sourceObject, "length_isDependent", new Boolean(lState.mLength_isDependent)); }
        if (!String.valueOf(mPasswordField).equals(String.valueOf(lState.mPasswordField))) { compareService.addPropertyDelta(sourceObject, "passwordField", new Boolean(lState.mPasswordField)); }
        if (!String.valueOf(mReadOnly).equals(String.valueOf(lState.mReadOnly))) { compareService.addPropertyDelta(sourceObject, "readOnly", new Boolean(lState.mReadOnly)); }
        // The stored name is turned back into a State object so the delta has the property's
        // declared type.
        if (!String.valueOf(mState).equals(String.valueOf(lState.mState))) { compareService.addPropertyDelta(sourceObject, "state", State.valueOf(lState.mState)); }
    }

    /**
     * clone method
     */
    public Object clone() throws CloneNotSupportedException {
        return (AbstractInputFieldState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {
        // When an inherited proxy reference is present, the name is replaced by the clipboard
        // service's new name for it before the superclass runs. The reference is then cleared so a
        // later refactor call does not rename the object again.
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
     * Sets property length
     */
    void setLength(int value) {
        mLength = value;
        // The flag is raised on every call, including when the value equals the current or default
        // one.
        mHasLength = true;
    }

    /**
     * Gets property length
     */
    int getLength() {
        return mLength;
    }

    /**
     * Returns if property length is explicitly set
     */
    boolean hasLength() {
        return mHasLength;
    }

    /**
     * Sets property length_isDependent
     */
    void setLength_isDependent(boolean value) {
        mLength_isDependent = value;
        mHasLength_isDependent = true;
    }

    /**
     * Gets property length_isDependent
     */
    boolean getLength_isDependent() {
        return mLength_isDependent;
    }

    /**
     * Returns if property length_isDependent is explicitly set
     */
    boolean hasLength_isDependent() {
        return mHasLength_isDependent;
    }

    /**
     * Sets property passwordField
     */
    void setPasswordField(boolean value) {
        mPasswordField = value;
        mHasPasswordField = true;
    }

    /**
     * Gets property passwordField
     */
    boolean getPasswordField() {
        return mPasswordField;
    }

    /**
     * Returns if property passwordField is explicitly set
     */
    boolean hasPasswordField() {
        return mHasPasswordField;
    }

    /**
     * Sets property readOnly
     */
    void setReadOnly(boolean value) {
        mReadOnly = value;
        mHasReadOnly = true;
    }

    /**
     * Gets property readOnly
     */
    boolean getReadOnly() {
        return mReadOnly;
    }

    /**
     * Returns if property readOnly is explicitly set
     */
    boolean hasReadOnly() {
        return mHasReadOnly;
    }

    /**
     * Sets property state
     */
    void setState(String value) {
        mState = value;
        mHasState = true;
    }

    /**
     * Gets property state
     */
    String getState() {
        return mState;
    }

    /**
     * Returns if property state is explicitly set
     */
    boolean hasState() {
        return mHasState;
    }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("length")) {
            // The value must be a String, or the cast fails. A non-numeric string such as "abc"
            // makes the Integer parse throw NumberFormatException.
            setLength(new Integer((String) value).intValue());
        } else if (propertyName.equals("length_isDependent")) {
            // The Boolean parse yields true only for "true" in any letter case, so any other text,
            // such as "yes" or "1", silently stores false.
            setLength_isDependent(new Boolean((String) value).booleanValue());
        } else if (propertyName.equals("passwordField")) {
            setPasswordField(new Boolean((String) value).booleanValue());
        } else if (propertyName.equals("readOnly")) {
            setReadOnly(new Boolean((String) value).booleanValue());
        } else if (propertyName.equals("state")) {
            // The state is set only when State.valueOf gives a non-null result. Otherwise the
            // stored name and its has-flag stay as they were.
            if (State.valueOf((String) value) != null) {
                setState((String) value);
            }
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Adds data to a role for reloading state after a transient object is made persistent
     * @param roleName the role in which data will be added
     * @param data the data to add
     */
    public void addData(String roleName, Object data) {
        // Data of type UnrecognizedState is kept apart through addUnrecognizedData instead of
        // going to the superclass's role handling.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }

}
