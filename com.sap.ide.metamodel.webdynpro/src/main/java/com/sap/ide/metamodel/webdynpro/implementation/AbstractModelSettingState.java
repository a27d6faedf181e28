/*
 * Holds the single "value" string of a model setting as a state object under
 * CommonDevelopmentObjectState, with a has-flag that records whether it was set. Equality and
 * comparison run the superclass step and then compare the value as text. setProperty sends "name"
 * and "value" to their setters and passes other names up. The reference and clipboard hooks add
 * nothing beyond renaming a pasted copy.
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

import java.util.ArrayList;

abstract class AbstractModelSettingState extends CommonDevelopmentObjectState {
    
        
    protected AbstractModelSettingState() {
    }

    //------------------------------------------------------------------------------------------------------
    // public methods
    //------------------------------------------------------------------------------------------------------     
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

        // compare super classes
        if ( ! super.isEqualTo(object, isRootObject) ) {
            return false;
        }

        AbstractModelSettingState lState = (AbstractModelSettingState) object;

        //  value
        if ( ! String.valueOf(mValue).equals(String.valueOf(lState.mValue)) ) {
            return false;
        }

        return true;
    }

    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

        // compare super classes
        super.compareTo(sourceObject, object, compareService, isRootObject);

        AbstractModelSettingState lState = (AbstractModelSettingState) object;

        //  value
        if ( ! String.valueOf(mValue).equals(String.valueOf(lState.mValue)) ) {
            // The delta carries the other state's value, which can be null.
            compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
        }
    }

    
    /**
     * Provide a clone for this state.
     */
    public Object clone() throws CloneNotSupportedException {

        AbstractModelSettingState lState = (AbstractModelSettingState) super.clone();

        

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
            // After the rename, mProxyRef is cleared so that a repeated call leaves the name
            // alone; the superclass part runs last.
            setName(clipboardService.getNewName(mProxyRef));

            mProxyRef = null; // reset reference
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

    //------------------------------------------------------------------------------------------------------
    // properties
    //------------------------------------------------------------------------------------------------------
    void setValue(String value) {
        // Null unsets instead of storing null with the flag set. Example: after setValue("a"),
        // setValue(null) leaves value null and hasValue false.
        if (value == null) { unsetValue(); return; }

        mValue = value;
        mHasValue = true;
    }

    String getValue() {
        return mValue;
    }

    boolean hasValue() {
        return mHasValue;
    }

    void unsetValue() {
        mValue = null;
        
        mHasValue = false;
    }


    //------------------------------------------------------------------------------------------------------
    // other
    //------------------------------------------------------------------------------------------------------
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("name")) {
            setName((String)value);
        }
        else if (propertyName.equals("value")) {
            setValue((String)value);
        }
        else {
            super.setProperty(propertyName, value);
        }
    }


    public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            // UnrecognizedState data is kept under its role name whatever the role is; all other
            // data goes to the superclass.
            addUnrecognizedData(roleName, data);
        }
        else {
            super.addData(roleName, data);
        }
    }


    //------------------------------------------------------------------------------------------------------
    // private members
    //------------------------------------------------------------------------------------------------------
    private String mValue = null;
    /**
     * The value and its has-flag both start unset.
     */
    private boolean mHasValue = false;
}
