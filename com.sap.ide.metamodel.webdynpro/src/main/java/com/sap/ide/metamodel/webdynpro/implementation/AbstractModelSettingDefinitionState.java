/*
 * Holds the definition data of a model setting as a state object under
 * CommonDevelopmentObjectState: a default value, obsolete, readonly and translatable flags, and
 * one "Type" reference. Each scalar has a companion has-flag that records whether it was set
 * explicitly, so an unset field can be told apart from one that holds its starting value.
 * Comparison runs the superclass checks first and then compares the four scalars as text. During
 * copy, paste and rename, ClipboardService and RefactoringService adjust the type reference after
 * the superclass has handled its own references. Any property or role not handled here falls
 * through to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

abstract class AbstractModelSettingDefinitionState extends CommonDevelopmentObjectState {
    
        
    protected AbstractModelSettingDefinitionState() {
    }

    //------------------------------------------------------------------------------------------------------
    // public methods
    //------------------------------------------------------------------------------------------------------     
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        // compare super classes
        if ( ! super.isEqualTo(object, isRootObject) ) {
            return false;
        }

        // The cast expects the other state to be of this kind. String.valueOf turns each scalar
        // into text, so two null default values compare equal without a separate null check.
        AbstractModelSettingDefinitionState lState = (AbstractModelSettingDefinitionState) object;

        //  default value
        if ( ! String.valueOf(mDefaultValue).equals(String.valueOf(lState.mDefaultValue)) ) {
            return false;
        }

        //  obsolete
        if ( ! String.valueOf(mObsolete).equals(String.valueOf(lState.mObsolete)) ) {
            return false;
        }

        //  readonly
        if ( ! String.valueOf(mReadonly).equals(String.valueOf(lState.mReadonly)) ) {
            return false;
        }

        //  translatable
        if ( ! String.valueOf(mTranslatable).equals(String.valueOf(lState.mTranslatable)) ) {
            return false;
        }

        return true;
    }

    
    /**
     * Adds one property delta for each scalar that differs, and each delta carries the other
     * state's value. Example: readonly is true here and false there, so "readonly" is added with
     * Boolean false. The type reference takes no part in this comparison.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

        // compare super classes
        super.compareTo(sourceObject, object, compareService, isRootObject);

        AbstractModelSettingDefinitionState lState = (AbstractModelSettingDefinitionState) object;

        //  default value
        if ( ! String.valueOf(mDefaultValue).equals(String.valueOf(lState.mDefaultValue)) ) {
            compareService.addPropertyDelta(sourceObject, "defaultValue", lState.mDefaultValue);
        }

        //  obsolete
        if ( ! String.valueOf(mObsolete).equals(String.valueOf(lState.mObsolete)) ) {
            compareService.addPropertyDelta(sourceObject, "obsolete", new Boolean(lState.mObsolete));
        }

        //  readonly
        if ( ! String.valueOf(mReadonly).equals(String.valueOf(lState.mReadonly)) ) {
            compareService.addPropertyDelta(sourceObject, "readonly", new Boolean(lState.mReadonly));
        }

        //  translatable
        if ( ! String.valueOf(mTranslatable).equals(String.valueOf(lState.mTranslatable)) ) {
            compareService.addPropertyDelta(sourceObject, "translatable", new Boolean(lState.mTranslatable));
        }
    }

    
    /**
     * Provide a clone for this state.
     */
    public Object clone() throws CloneNotSupportedException {

        // Nothing is adjusted after super.clone, so the copy holds exactly what that call
        // produced.
        AbstractModelSettingDefinitionState lState = (AbstractModelSettingDefinitionState) super.clone();

        return lState;
    }


    /**
     * remove external references
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {

        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {

        // copied object takes its new name from the clipboard
        if (mProxyRef != null) {
            // The inherited mProxyRef supplies the key for the clipboard's new name. Clearing it
            // afterwards means a second refactor call leaves the name alone; the superclass part
            // then runs.
            setName(clipboardService.getNewName(mProxyRef));

            mProxyRef = null; // reset reference
        }

        super.refactor(clipboardService);
    }


    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        // type
        if (mTypeRef != null) {
            // Superclass references are handled first. An excluded type reference is dropped. One
            // whose string is among innerObjectKeys is rewritten by the clipboard, and any other
            // is kept unchanged. Exclusion is checked before the inner-key test.
            if (clipboardService.isExcluded(mTypeRef)) {
                mTypeRef = null;
            }
            else if (innerObjectKeys.contains(mTypeRef.toReferenceString())) {
                mTypeRef = clipboardService.refactor(mTypeRef);
            }
        }
    }


    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

        // A match found by the superclass wins at once. Otherwise the type counts when its
        // reference string starts with the old reference string, so a prefix is enough and
        // equality is not required. A null type never matches.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // type
        if (mTypeRef != null && mTypeRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
            return true;
        }

        return false;
    }


    public void refactorReferences(RefactoringService refactoringService) {

        super.refactorReferences(refactoringService);

        // type
        if (mTypeRef != null) {
            // The refactoring service's result replaces every non-null type reference.
            mTypeRef = refactoringService.refactor(mTypeRef);
        }
    }


    /**
     * Only a relation named exactly "Type" is stored here; every other relation goes to the
     * superclass.
     */
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {

        // type
        if (relation.getName().equals("Type")) {
            mTypeRef = reference;
        }

        else {
            super.setReferenceVariable(relation, reference);
        }
    }

    //------------------------------------------------------------------------------------------------------
    // properties
    //------------------------------------------------------------------------------------------------------
    void setDefaultValue(String value) {
        // Null unsets the value and clears the has-flag instead of storing null with the flag set.
        // As a result, hasDefaultValue is true only while non-null text is held.
        if (value == null) { unsetDefaultValue(); return; }

        mDefaultValue = value;
        mHasDefaultValue = true;
    }

    String getDefaultValue() {
        return mDefaultValue;
    }

    boolean hasDefaultValue() {
        return mHasDefaultValue;
    }

    void unsetDefaultValue() {
        mDefaultValue = null;
        
        mHasDefaultValue = false;
    }

    void setObsolete(boolean value) {
        
        
        // Unlike the default value, each boolean setter always sets its has-flag, even when the
        // value matches the starting one. Example: setReadonly(true) on a fresh state leaves
        // readonly true but turns hasReadonly from false to true.
        mObsolete = value;
        mHasObsolete = true;
    }

    boolean getObsolete() {
        return mObsolete;
    }

    boolean hasObsolete() {
        return mHasObsolete;
    }

    void setReadonly(boolean value) {
        
        
        mReadonly = value;
        mHasReadonly = true;
    }

    /**
     * Before any set this returns true, because mReadonly starts true, while hasReadonly still
     * returns false.
     */
    boolean getReadonly() {
        return mReadonly;
    }

    boolean hasReadonly() {
        return mHasReadonly;
    }

    void setTranslatable(boolean value) {
        
        
        mTranslatable = value;
        mHasTranslatable = true;
    }

    boolean getTranslatable() {
        return mTranslatable;
    }

    boolean hasTranslatable() {
        return mHasTranslatable;
    }

    
    ReferenceManager.Reference getType() {
        return mTypeRef;
    }

    void setType(ReferenceManager.Reference reference) {

        mTypeRef = reference;
    }


    //------------------------------------------------------------------------------------------------------
    // other
    //------------------------------------------------------------------------------------------------------
    public void setProperty(String propertyName, Object value) {
        // Values arrive as strings and are cast. The Boolean(String) constructor parses the three
        // flags and gives true only for "true" in any letter case, so "yes" or null become false.
        if (propertyName.equals("defaultValue")) {
            setDefaultValue((String)value);
        }
        else if (propertyName.equals("name")) {
            setName((String)value);
        }
        else if (propertyName.equals("obsolete")) {
            setObsolete((new Boolean((String)value)).booleanValue());
        }
        else if (propertyName.equals("readonly")) {
            setReadonly((new Boolean((String)value)).booleanValue());
        }
        else if (propertyName.equals("translatable")) {
            setTranslatable((new Boolean((String)value)).booleanValue());
        }
        else {
            super.setProperty(propertyName, value);
        }
    }


    public void addData(String roleName, Object data) {
        // UnrecognizedState is tested before the role name, so such data is kept as unrecognized
        // even under the role "Type" and is never cast to a reference.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else if (roleName.equals("Type")) {
            setType((ReferenceManager.Reference)data);
        }
        else {
            super.addData(roleName, data);
        }
    }


    //------------------------------------------------------------------------------------------------------
    // private members
    //------------------------------------------------------------------------------------------------------
    private String mDefaultValue = null;
    private boolean mHasDefaultValue = false;
    private boolean mObsolete = false;
    private boolean mHasObsolete = false;
    /**
     * Readonly starts true while the other flags start false. Every has-flag starts false.
     */
    private boolean mReadonly = true;
    private boolean mHasReadonly = false;
    private boolean mTranslatable = false;
    private boolean mHasTranslatable = false;
    
    private ReferenceManager.Reference mTypeRef = null;
}
