package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Persistent state of a Caption; holds text_isDependent, while the text itself lives in the text
 * pool.
 */
class CaptionState extends AbstractCaptionState {

    CaptionState() {
    }

    /**
     * Defaults to true, matching the metaclass default "true".
     */
    private boolean mText_isDependent = true;
    /**
    * Flag that indicates that text_isDependent was explicitly set
    */
    private boolean mHasText_isDependent = false;
    

    /**
     * Compares this object to the specified object by comparing all its properties.
     *
     * @param  object the object to be compared to this object.
     *
     * @return true if the objects are equal, false otherwise.
     */
    public boolean isEqualTo(DevelopmentObjectState object,
                                boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject))
            return false;

        CaptionState lState = (CaptionState) object;

        // The explicit-set flag is not compared, so a default true equals an explicitly set true.
        if (!String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent)))
            return false;

        return true;
    }

    /** 
     * Compares this object to the specified object by comparing all its properties.<br>
     * A delta description is added to the compare result when a difference was found. 
     * 
     * @param sourceObject the objects delta description will be added to the compare result on a difference
     * @param  object the object to be compared to this object.
     */ 
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
            CompareService compareService, boolean isRootObject){
        super.compareTo(sourceObject, object, compareService, isRootObject) ;
       
        CaptionState lState = (CaptionState) object;

        if (!String.valueOf(mText_isDependent).equals(String.valueOf(lState.mText_isDependent))){
            // The delta reports the other object's value.
            compareService.addPropertyDelta(sourceObject, "text_isDependent",
                    new Boolean(lState.mText_isDependent));
        }
    }
    
    public Object clone() throws CloneNotSupportedException {
        // A shallow copy is enough because the added fields are primitives.
        return (CaptionState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * A pending proxy reference means this state came from a paste; it takes the new name picked
     * by the clipboard service, and the reference is dropped so it is applied only once.
     */
    public void refactor(ClipboardService clipboardService) {
        // process refactoring of edit state
        if (mProxyRef != null) {
            // rename caption from edit state
            setName(clipboardService.getNewName(mProxyRef));
    
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys,
        ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Determines whether a reference is refactored
     *
     * @param  oldReference
     */
    public boolean _hasReferencesToRefactor(
        ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference))
            return true;
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /* ---------- data methods ------------------- */
    void setText_isDependent(boolean value) {
        mText_isDependent = value;
        // Records that the value was set explicitly, even when it equals the default.
        mHasText_isDependent = true;
    }

    boolean getText_isDependent() {
        return mText_isDependent;
    }
    
    boolean hasText_isDependent() {
        return mHasText_isDependent;
    }


    /**
     * text_isDependent arrives as a string; anything other than "true" in any case, null included,
     * yields false.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("text_isDependent"))
            setText_isDependent(new Boolean((String)value).booleanValue());
        else
            super.setProperty(propertyName, value);
    }

    /**
     * Unrecognized data is kept separately so it is not lost when the state is written back.
     */
    public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else
            super.addData(roleName, data);
    }
}
