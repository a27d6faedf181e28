/*
 * Holds the data of an MSS index property: the inherited name and an optional text value that
 * carries a "was set" flag. setProperty and addData fill it, isEqualTo and compareTo compare the
 * text, and refactor applies a clipboard rename.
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

class DtMssIndexPropertyState extends CommonDevelopmentObjectState {

    	/**
    	 * mHasText is true only after a non-null text is set; setting null clears both fields.
    	 */
    	private String mText = null;
	private boolean mHasText = false;
	

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) return false;
        DtMssIndexPropertyState lState = (DtMssIndexPropertyState) object;
        // String.valueOf maps null to a string first, so two unset texts compare equal.
        if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) return false;
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        DtMssIndexPropertyState lState = (DtMssIndexPropertyState) object;
        if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
            // The delta carries the other state's text, which may be null.
            compareService.addPropertyDelta(sourceObject, "text", lState.mText);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // Strings are immutable, so sharing mText between the copy and this state is harmless.
        return (DtMssIndexPropertyState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    public void refactor(ClipboardService clipboardService) {
        // When a proxy reference is present, the name is replaced from the clipboard service and
        // the reference is cleared so the rename happens once, before the superclass runs.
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
        if (super._hasReferencesToRefactor(oldReference)) return true;
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    void setText(String value) {
        // Null goes through unsetText, so hasText reports false rather than storing null with the
        // flag set.
        if (value == null) {
            unsetText();
        }
        else {
        mText = value;
        mHasText = true;
    }
    }

    String getText() {
        return mText;
    }

    boolean hasText() {
        return mHasText;
    }

    void unsetText() {
        mText = null;
        mHasText = false;
    }
    
    /**
     * Only "name" and "text" are handled here; the values are cast to String, and every other key
     * goes to the superclass.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("name")) {
            setName((String) value);
                } else if (propertyName.equals("text")) {
                    setText((String) value);
        } else {
        super.setProperty(propertyName, value);
    }
    }

    public void addData(String roleName, Object data) {
        // Unrecognized states are stored aside by role; all other data goes to the superclass.
        if (data instanceof UnrecognizedState) {
        addUnrecognizedData(roleName, data);
        }
        else {
        super.addData(roleName, data);
    }
    }


}
