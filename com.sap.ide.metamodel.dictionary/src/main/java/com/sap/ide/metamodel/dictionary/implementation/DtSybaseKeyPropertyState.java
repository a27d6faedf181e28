/*
 * Holds the single string attribute text of a key property, along with a flag that tells whether
 * it is set. It plugs into the generic development-object state machinery by overriding the
 * equality, compare, clone, refactoring, property and data hooks. Each override runs the inherited
 * handling and adds only the text attribute, since this state has no references or children of its
 * own.
 */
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

/**
 * <p>State implementation class for {@link com.sap.ide.metamodel.dictionary.datatype.DtSybaseKeyProperty}. This class
 * encapsulates the data.</p>
 * <p>There are getter and setter methods for all attributes of this class. Additionally it is possible to add and
 * remove children to the instance. References to other objects are available via the corresponding attributes.</p>
 * 
 * @see com.sap.ide.metamodel.dictionary.datatype.DtSybaseKeyProperty
 */
class DtSybaseKeyPropertyState extends CommonDevelopmentObjectState {

    /**
     * Holds null while the attribute is unset; setText and unsetText are the only writers.
     */
    private String mText = null;

    /**
     * Stays true exactly when mText is non-null, because setText sends null through unsetText.
     */
    private boolean mHasText = false;

    DtSybaseKeyPropertyState() {
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState,
     *      boolean)
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // Inherited fields are checked first, so a mismatch there returns false before the cast
        // below is reached.
        if (!(super.isEqualTo(object, isRootObject))) {
            return false;
        }

        // Assumes the other state has this same class; any other type would throw
        // ClassCastException here.
        DtSybaseKeyPropertyState lState = (DtSybaseKeyPropertyState)object;

        // String.valueOf turns null into a string, so two unset texts compare as equal without a
        // separate null check.
        if (!(String.valueOf(mText).equals(String.valueOf(lState.mText)))) {
            return false;
        }

        return true;
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject,
     *      com.sap.ide.metamodel.core.DevelopmentObjectState,
     *      com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
        boolean isRootObject) {
        // Inherited deltas are collected before the text delta is added.
        super.compareTo(sourceObject, object, compareService, isRootObject);

        DtSybaseKeyPropertyState lState = (DtSybaseKeyPropertyState)object;

        if (!(String.valueOf(mText).equals(String.valueOf(lState.mText)))) {
            // The delta carries the other state's value, which may be null when that side has no
            // text.
            compareService.addPropertyDelta(sourceObject, "text", lState.mText);
        }
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The cast only narrows the return type; this class adds no handling of its own fields to
        // the copy.
        return (DtSybaseKeyPropertyState)super.clone();
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // This state owns no external references, so removal is left entirely to the inherited
        // logic.
        super.removeExternalReferences(innerObjectKeys);
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
        // When a proxy reference is pending, the name is replaced with the one the clipboard
        // service assigns. The reference is then cleared so that a second refactor call does not
        // rename the object again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList,
     *      com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // There are no own references to check, so the result is whatever the inherited check
        // reports.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /**
     * <p>Sets the attribute <code>text</code>.</p>
     * 
     * @param value The new value of the attribute.
     */
    void setText(String value) {
        // Passing null clears both fields, the same as calling unsetText.
        if (value == null) {
            unsetText();
        } else {
            mText = value;
            mHasText = true;
        }
    }

    /**
     * <p>Returns the attribute <code>text</code>.</p>
     * 
     * @return The attribute <code>text</code>.
     */
    String getText() {
        return mText;
    }

    /**
     * Reports whether a value is set, which lets callers tell unset apart from a stored value.
     */
    boolean hasText() {
        return mHasText;
    }

    void unsetText() {
        mText = null;
        mHasText = false;
    }
    
    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String,
     *      java.lang.Object)
     */
    public void setProperty(String propertyName, Object value) {
        // Dispatches by property name. A value that is not a String throws ClassCastException, a
        // null text unsets the attribute, and names other than name and text go to the superclass.
        if (propertyName.equals("name")) {
            setName((String)value);
        } else if (propertyName.equals("text")) {
            setText((String)value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String,
     *      java.lang.Object)
     */
    public void addData(String roleName, Object data) {
        // Data of an unrecognized kind is kept under its role name rather than being dropped;
        // everything else uses the inherited handling.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
    
}
