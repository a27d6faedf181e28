/*
 * RasterDataState stores the four raster integers, and for each one a flag that turns true once
 * its setter has run. Equality and comparison look only at the values, never at the flags.
 * `compareTo` records one property delta per differing value, carrying the other state's value as
 * an Integer. `setProperty` parses string values for the four known names and passes any other
 * name to LayoutDataState. `refactor` renames the state through the clipboard service when
 * `mProxyRef` is set; the other reference and refactoring hooks only delegate.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class RasterDataState extends LayoutDataState{
    private int mHeight = 0;
    /**
     * Each has-flag becomes true on the first setter call, even when the value is the default 0.
     * Nothing here resets a flag, and equality ignores the flags.
     */
    private boolean mHasHeight = false;
    private int mLeft = 0;
    private boolean mHasLeft = false;
    private int mTop = 0;
    private boolean mHasTop = false;
    private int mWidth = 0;
    private boolean mHasWidth = false;
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
     */
    public boolean isEqualTo(DevelopmentObjectState object,
            boolean isRootObject) {
        // The superclass check runs first; the cast then assumes the other state is a
        // RasterDataState.
        if (!super.isEqualTo(object, isRootObject))
            return false;
        RasterDataState lState = (RasterDataState) object;
        // Comparing the decimal strings of two ints gives the same result as comparing the ints;
        // for example 5 and 5 both give "5".
        if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight))) {
            return false;
        }
        if (!String.valueOf(mLeft).equals(String.valueOf(lState.mLeft))) {
            return false;
        }
        if (!String.valueOf(mTop).equals(String.valueOf(lState.mTop))) {
            return false;
        }
        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
            return false;
        }
        return true;
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject,
            DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject) {
        // Example: this height 10 and other height 12 records a delta for "height" holding Integer
        // 12 against sourceObject. Equal values record nothing.
        super.compareTo(sourceObject, object, compareService, isRootObject);
        RasterDataState lState = (RasterDataState)object;
        if (!String.valueOf(mHeight).equals(String.valueOf(lState.mHeight))) {
            compareService.addPropertyDelta(sourceObject, "height", new Integer(lState.mHeight));
        }
        if (!String.valueOf(mLeft).equals(String.valueOf(lState.mLeft))) {
            compareService.addPropertyDelta(sourceObject, "left", new Integer(lState.mLeft));
        }
        if (!String.valueOf(mTop).equals(String.valueOf(lState.mTop))) {
            compareService.addPropertyDelta(sourceObject, "top", new Integer(lState.mTop));
        }
        if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
            compareService.addPropertyDelta(sourceObject, "width", new Integer(lState.mWidth));
        }
    }
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // All eight fields declared here are primitives, so they hold no shared references.
        return (RasterDataState) super.clone();
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
        // `mProxyRef` is cleared after the rename, so a second refactor call does not rename
        // again; the rename happens before the superclass step runs.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // This state has no references of its own, so the answer is the superclass's.
        if (super._hasReferencesToRefactor(oldReference)) return true;
        return false;
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }
    void setHeight(int value) {
        // Setting the value also records that it was set explicitly; this happens even when the
        // value is unchanged.
        mHeight = value;
        mHasHeight = true;
    }
    int getHeight() {
        return mHeight;
    }
    boolean hasHeight() {
        return mHasHeight;
    }
    void setLeft(int value) {
        mLeft = value;
        mHasLeft = true;
    }
    int getLeft() {
        return mLeft;
    }
    boolean hasLeft() {
        return mHasLeft;
    }
    void setTop(int value) {
        mTop = value;
        mHasTop = true;
    }
    int getTop() {
        return mTop;
    }
    boolean hasTop() {
        return mHasTop;
    }
    void setWidth(int value) {
        mWidth = value;
        mHasWidth = true;
    }
    int getWidth() {
        return mWidth;
    }
    boolean hasWidth() {
        return mHasWidth;
    }
    /**
     * The value must be a String holding a decimal int. For example "42" sets height to 42 and its
     * flag to true. A non-numeric string throws NumberFormatException, and a non-String value
     * throws ClassCastException.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("height")) {
            setHeight(new Integer((String) value).intValue());
        } else if (propertyName.equals("left")) {
            setLeft(new Integer((String) value).intValue());
        } else if (propertyName.equals("top")) {
            setTop(new Integer((String) value).intValue());
        } else if (propertyName.equals("width")) {
            setWidth(new Integer((String) value).intValue());
        } else {
            super.setProperty(propertyName, value);
        }
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
     */
    public void addData(String roleName, Object data) {
        // Data of the UnrecognizedState kind is kept aside under its role name; all other data
        // goes to the superclass.
        if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else
            super.addData(roleName, data);
    }
}
