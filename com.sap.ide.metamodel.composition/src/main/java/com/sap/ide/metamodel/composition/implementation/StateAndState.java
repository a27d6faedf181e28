/*
 * Holds the data of an AND composite state. It adds one property, layoutType, to what
 * CompositeStateState keeps, and uses that property in equality checks, comparison deltas and
 * generic property setting. The value defaults to "VFLOW", and a separate flag records whether it
 * was set explicitly. Setting null and unsetting both restore the default and clear the flag.
 * Cloning and reference handling defer to the superclass; refactor first applies a pending
 * clipboard rename.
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

class StateAndState extends CompositeStateState {
    /**
     * Default layout type. unsetLayoutType writes this same literal back, so the two must stay in
     * step.
     */
    private String mLayoutType = "VFLOW";
    /**
     * True only after setLayoutType receives a non-null value, which lets callers tell an explicit
     * "VFLOW" from the default.
     */
    private boolean mHasLayoutType = false;
    
    /**
     * Superclass fields are compared first, then the layout types. String.valueOf turns a null on
     * either side into the text "null" instead of throwing. The cast requires a StateAndState. The
     * flag is not compared, so a default and an explicit "VFLOW" count as equal.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if(!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        StateAndState lState = (StateAndState) object;
        if(!String.valueOf(mLayoutType).equals(String.valueOf(lState.mLayoutType))) {
            return false;
        }
        return true;
    }

    /**
     * After the superclass deltas, adds a "layoutType" delta carrying the other state's value when
     * the two differ. For example, "VFLOW" here against "GRID" there records ("layoutType",
     * "GRID").
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        StateAndState lState = (StateAndState) object;
        if(!String.valueOf(mLayoutType).equals(String.valueOf(lState.mLayoutType))) {
            compareService.addPropertyDelta(sourceObject, "layoutType", lState.mLayoutType); 
        }
    }

    public Object clone() throws CloneNotSupportedException {
        return (StateAndState) super.clone();
    }

    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * When a clipboard proxy reference is pending, the name becomes the one the clipboard service
     * assigns to it. The reference is then cleared so the rename happens once, before the
     * superclass refactors the rest.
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
     * Null is treated as unset: the default returns and the flag clears.
     */
    void setLayoutType(String value) {
        if(value == null) {
            unsetLayoutType();
            return;
        }
        this.mLayoutType = value;
        this.mHasLayoutType = true;
    }
    
    String getLayoutType() {
        return this.mLayoutType;
    }
    
    boolean hasLayoutType() {
        return this.mHasLayoutType;
    }
    
    void unsetLayoutType() {
        this.mLayoutType = "VFLOW";
        this.mHasLayoutType = false;
    }
    

    /**
     * Only "layoutType" is handled here, and its value must be a String or the cast throws
     * ClassCastException; every other name goes to the superclass.
     */
    public void setProperty(String propertyName, Object value) {
        if(propertyName.equals("layoutType")) {
            setLayoutType((String)value);
        }
        else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * UnrecognizedState data is stored through addUnrecognizedData and never reaches the
     * superclass's addData.
     */
    public void addData(String roleName, Object data) {
        if(data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
            return;
        }
        super.addData(roleName, data);
    }

}
