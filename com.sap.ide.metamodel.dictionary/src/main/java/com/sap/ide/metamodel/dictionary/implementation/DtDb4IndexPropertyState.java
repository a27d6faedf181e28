/*
 * Holds the data of one index property: the inherited name plus a text value and a flag that says
 * whether text is set. The proxy reads and writes it through package-private accessors. Equality
 * and comparison go through String.valueOf, so two null texts count as equal.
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

class DtDb4IndexPropertyState 
    extends CommonDevelopmentObjectState 
{
    // **************************************************************************
    // member
    private String mText = null;
    /**
     * True only after setText is called with a non-null value. setText(null) and unsetText both
     * clear it together with mText.
     */
    private boolean mHasText = false;

    // **************************************************************************
    // methods 
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // The superclass check runs first. The cast assumes the other state has the same type, and
        // then the texts are compared as strings.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        DtDb4IndexPropertyState lState = (DtDb4IndexPropertyState) object;
        if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
            return false;
        }
        return true;
    }

    /**
     * When the texts differ, a delta for "text" is recorded carrying the other state's value,
     * which may be null.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, 
                          CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        DtDb4IndexPropertyState lState = (DtDb4IndexPropertyState) object;
        if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
            compareService.addPropertyDelta(sourceObject, "text", lState.mText);
        }
    }    
   
    public Object clone() 
        throws CloneNotSupportedException
    {
        return (DtDb4IndexPropertyState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * If mProxyRef is set, the name is replaced by the one the clipboard service assigns to it.
     * The reference is then cleared, so the rename happens once, before the superclass
     * refactoring.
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
        // Has no references of its own to check, so the superclass answer decides.
        if (super._hasReferencesToRefactor(oldReference)) return true; // delegate first!
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    void setText(String value) {
        // A null value is routed to unsetText, so mText and mHasText never disagree.
        if (value == null) {unsetText(); return;}
        mText = value;
        mHasText=true;
    }
    
    String getText() {
        return mText;
    }
    
    boolean hasText() {
        return mHasText;
    }
    
    void unsetText() {
        mText = null;
        mHasText=false;
    }
    
    /**
     * Handles name and text here, and both casts require a String value. Any other property name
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
        // Data of type UnrecognizedState is kept under its role name through addUnrecognizedData.
        // Everything else goes to the superclass.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
