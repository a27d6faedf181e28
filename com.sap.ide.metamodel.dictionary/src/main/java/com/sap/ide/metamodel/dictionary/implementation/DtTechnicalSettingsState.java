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

/** State of <code>DTTechnicalSettings</code>. */
class DtTechnicalSettingsState extends CommonDevelopmentObjectState {
    // the main state
    private int mGenKeyCount;
    /**
     * Each "has" flag records that its property was set explicitly, because the primitive default
     * (0 or false) cannot show that.
     */
    private boolean mHasGenKeyCount = false;
    private boolean mIsBuffered;
    private boolean mHasIsBuffered = false;
    private boolean mIsLogged;
    private boolean mHasIsLogged = false;
    private int mNumberOfRecords;
    private boolean mHasNumberOfRecords = false;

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
        // Shared attributes are checked first, and a mismatch returns before the cast.
        if(!super.isEqualTo(object,isRootObject)){
            return false;
        }
        // Cast the passed state to an DTTechnicalSettingsState
        DtTechnicalSettingsState lState = (DtTechnicalSettingsState)object;

        // Compare all attributes of the state
        if(!String.valueOf(mGenKeyCount).equals(String.valueOf(lState.mGenKeyCount))){
            // Numbers are compared through their decimal strings, which is the same as comparing
            // the ints; the "has" flags are not compared.
            return false;
        }
        if(!String.valueOf(mIsBuffered).equals(String.valueOf(lState.mIsBuffered))){
            // A boolean that was never set compares equal to an explicit false.
            return false;
        }
        if(!String.valueOf(mIsLogged).equals(String.valueOf(lState.mIsLogged))){
            return false;
        }
        // The record count is compared by value only.
        if(!String.valueOf(mNumberOfRecords).equals(String.valueOf(lState.mNumberOfRecords))){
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
     *    frontend object DTTechnicalSettingsState belongs to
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
    public void compareTo(
        DevelopmentObject sourceObject,
        DevelopmentObjectState object,
        CompareService compareService, boolean
        isRootObject)
    {
        // Compare super attributes
        super.compareTo(sourceObject, object, compareService, isRootObject);

        // Cast the passed state to an DTTechnicalSettingsState
        DtTechnicalSettingsState lState = (DtTechnicalSettingsState)object;

        // Compare all attributes of the state (field by field)
        if (!String.valueOf(mGenKeyCount).equals(String.valueOf(lState.mGenKeyCount))) {
            // Each delta records the passed state's value, for example 10 when this state holds 5
            // and the other holds 10.
            compareService.addPropertyDelta(sourceObject, "genKeyCount", new Integer(lState.mGenKeyCount));
        }
        if (!String.valueOf(mIsBuffered).equals(String.valueOf(lState.mIsBuffered))) {
            // The buffered flag's delta is recorded as a Boolean.
            compareService.addPropertyDelta(sourceObject, "isBuffered", new Boolean(lState.mIsBuffered));
        }
        if (!String.valueOf(mIsLogged).equals(String.valueOf(lState.mIsLogged))) {
            compareService.addPropertyDelta(sourceObject, "isLogged", new Boolean(lState.mIsLogged));
        }
        if (!String.valueOf(mNumberOfRecords).equals(String.valueOf(lState.mNumberOfRecords))) {
            // The record count's delta is recorded as an Integer.
            compareService.addPropertyDelta(sourceObject, "numberOfRecords", new Integer(lState.mNumberOfRecords));
        }
    }


    /**
     * Creates a copy of this state object.
     */
    public Object clone() throws CloneNotSupportedException {
        // All fields are primitives, so the shallow clone from the superclass is already a full
        // copy of this class's data.
        return (DtTechnicalSettingsState)super.clone();
    }


    /**
     * Helper method for removing external references of this frontend object.
     *
     * @param innerObjectKeys
     *                  inner part of paths of this frontend object
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // This state holds no external references of its own.
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     *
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
        if(mProxyRef != null){
            // Retrieve the new name of reference dependent frontend object
            // and set it in this state.
            setName(clipboardService.getNewName(mProxyRef));

            // Refactoring of name refactoring done.
            mProxyRef = null;
        }
        // The name must be updated before the superclass refactors.
        super.refactor(clipboardService);
    }

    /**
     *
     * Helper method of refactoring of the references of this frontend object and all
     * aggregated frontend objects.<br>
     * 1) Collection of the inner keys of references to be refactored from this frontend
     *    object and all its aggregated frontend objects.
     *
     * @param innerObjectKeys
     *                  inner part of paths of this frontend object
     *
     * @param clipboardService ClipboardService
     *                  clipboard service for storing the outer references to be refactored
     */
    public void refactorInnerReferences(
        ArrayList innerObjectKeys,
        ClipboardService clipboardService)
    {
        // refactor inner references
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Returns <code>true</code> if this object contains at least one reference to be refactored.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // check name refactoring
        if(super._hasReferencesToRefactor(oldReference))
            return true;
        // no references to be refactored
        return false;
    }

    /**
     *
     * Refactoring of the references of this frontend object and all aggregated frontend
     * objects is done in three steps:<br>
     * 1) Collecting the inner/outer keys of references to be refactored from this frontend
     *    object and all its aggregated frontend objects.<br>
     * 2) Adding the collected outer references to the clipboard service.<br>
     * 3) Using the clipboard service to refactor all frontend objects which are in the
     *      list of inner keys or part of one of the outer keys in the clipboard service.
     */
    public void refactorReferences(RefactoringService refactoringService) {
        // refactor references of this object
        super.refactorReferences(refactoringService);
    }

    // -----------------------------------------------------------------------------------------
    // Get/set methods for attributes
    // -----------------------------------------------------------------------------------------

    void setGenKeyCount(int value) {
        // Every setter marks its property as set, even when the value is 0 or false.
        this.mGenKeyCount = value;
        this.mHasGenKeyCount = true;
    }

    /**
     * Returns 0 if never set; use hasGenKeyCount() to tell the cases apart.
     */
    int getGenKeyCount() {
        return this.mGenKeyCount;
    }

    /**
     * Once set to true, this flag never resets.
     */
    boolean hasGenKeyCount() {
        return this.mHasGenKeyCount;
    }

    void setIsBuffered(boolean value) {
        this.mIsBuffered = value;
        this.mHasIsBuffered = true;
    }

    /**
     * Returns false if never set.
     */
    boolean getIsBuffered() {
        return this.mIsBuffered;
    }

    boolean hasIsBuffered() {
        return this.mHasIsBuffered;
    }

    void setIsLogged(boolean value) {
        this.mIsLogged = value;
        this.mHasIsLogged = true;
    }

    /**
     * Returns false if never set.
     */
    boolean getIsLogged() {
        return this.mIsLogged;
    }

    boolean hasIsLogged() {
        return this.mHasIsLogged;
    }

    void setNumberOfRecords(int value) {
        this.mNumberOfRecords = value;
        this.mHasNumberOfRecords = true;
    }

    /**
     * Returns 0 if never set.
     */
    int getNumberOfRecords() {
        return this.mNumberOfRecords;
    }

    boolean hasNumberOfRecords() {
        return this.mHasNumberOfRecords;
    }

    // -----------------------------------------------------------------------------------------
    // Methods on attributes
    // -----------------------------------------------------------------------------------------

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("genKeyCount")) {
            // Non-numeric text or null throws NumberFormatException and leaves the property
            // untouched, for example "12" sets 12 but "abc" throws.
            setGenKeyCount(new Integer((String)value).intValue());
        } else if (propertyName.equals("isBuffered")) {
            // Any text other than a case-insensitive "true" gives false.
            setIsBuffered(new Boolean((String)value).booleanValue());
        } else if (propertyName.equals("isLogged")) {
            setIsLogged(new Boolean((String)value).booleanValue());
        } else if (propertyName.equals("name")) {
            setName((String)value);
        } else if (propertyName.equals("numberOfRecords")) {
            // Parsed like genKeyCount, so a value outside the int range also throws
            // NumberFormatException.
            setNumberOfRecords(new Integer((String)value).intValue());
        } else {
            // Unknown names go to the superclass. A non-String value for a known name throws
            // ClassCastException.
            super.setProperty(propertyName, value);
        }
    }

    // -----------------------------------------------------------------------------------------
    // Methods on aggregations
    // -----------------------------------------------------------------------------------------

    public void addData(String roleName, Object data) {
        // Unrecognized data is stored as it is, not handed to the superclass.
        if(data instanceof UnrecognizedState){
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName,data);
        }
    }

}
