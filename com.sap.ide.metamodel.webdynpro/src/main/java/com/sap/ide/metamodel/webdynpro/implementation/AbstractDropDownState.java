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
 * State holder for drop-down properties; each property pairs a value with a flag that records
 * whether it was set explicitly.
 */
abstract class AbstractDropDownState extends UIElementState {

    /**
     * Defaults to "normal", as in the meta class table, but mHasState stays false until setState
     * is called.
     */
    private String mState = "normal";
    private boolean mHasState = false;
    
    private String mWidth = null;
    private boolean mHasWidth = false;
    

    ///////////////////////////////////////////////////////
    // AbstractDropDown specific implementation: START
    ///////////////////////////////////////////////////////

    /**
     * Compares this object's state to the given one.
     *
     * @param compareState the state to compare with
     */
    public boolean isEqualTo(DevelopmentObjectState compareState, boolean isRefactoring)
    {
        if (!(super.isEqualTo(compareState, isRefactoring)))
            return false;

        AbstractDropDownState lState = (AbstractDropDownState) compareState;

        
        // String.valueOf makes null and "null" compare as equal; a null value and an unset one are
        // treated as the same.
        if (!(String.valueOf(mState).equals(String.valueOf(lState.mState)))) {
            return false;
        }
        
        if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))) {
            return false;
        }
        
        return true;

        
    }

    /**
     * Compares this object's state to the given one.
     *
     * This operation is NOT symmetric. The result might depend on the order of
     * arguments.
     *
     * @param object object to compare with
     * @param compareState the state to compare with
     * @param compareService service to use for storing delta information
     */
    public void compareTo(DevelopmentObject object, DevelopmentObjectState compareState, CompareService compareService, boolean isRefactoring)
    {
        super.compareTo(object, compareState, compareService, isRefactoring);

        AbstractDropDownState lState = (AbstractDropDownState) compareState;

        
        if (!(String.valueOf(mState).equals(String.valueOf(lState.mState)))) {
            // The recorded delta is the target side's value, so swapping the arguments changes
            // what is reported.
            compareService.addPropertyDelta(object, "state", com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf(lState.mState));
        }
        
        if (!(String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))) {
            compareService.addPropertyDelta(object, "width", lState.mWidth);
        }
        
    }

    /**
     * Clones the state
     * @return a clone of the state
     */
    public Object clone()
       throws CloneNotSupportedException
    {
        // The superclass clone copies the fields; the String values here are immutable, so sharing
        // them is enough.
        AbstractDropDownState lState = (AbstractDropDownState) super.clone();

        

        return lState;
    }

    /**
     * Removes all references to external objects from the state.
     *
     * @param innerObjectKeys keys of the inner objects
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

        
    }

    /**
     * Refactors all internal references of the object's state.
     */
    public void refactor(ClipboardService clipboardService)
    {
        // A pending proxy reference means a pasted copy still needs its name; it is renamed once
        // and then cleared so a second call does nothing.
        if (mProxyRef != null) {

            // Refactor trace
            setName(clipboardService.getNewName(mProxyRef));

            // We are done
            mProxyRef = null;

        }

        super.refactor(clipboardService);

        

    }

    /**
     * Refactors all internal references of the object's state.
     */
    public void refactorInnerReferences(ArrayList referenceList, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(referenceList, clipboardService);

        
    }

    /**
     * Checks if state contains references that have to be refactored.
     *
     * @param oldReference old reference to look for.
     * @return result of checking the references.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        
        return false;
    }

    /**
     * Walks through all references of the object and discovers the
     * corresponding references in the new target environment.
     *
     * @param refactoringService the service used to do the rewiring
     */
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

        
    }

    /**
     * @param data  value to set
     */
    void setState(String data)
    {
        // There is no check here; callers pass strings that must map to a State value.
        mState = data;
        mHasState = true;
        
    }

    /**
     * @return state property content
     */
    String getState()
    {
        return mState;
        
    }

    /**
     * @return state true, if property has a value set
     */
    boolean hasState()
    {
        return mHasState;
    }

    /**
     * @param data  value to set
     */
    void setWidth(String data)
    {
        // Null is treated as unset, so a stored width is never null while mHasWidth is true.
        if (data == null) {
            unsetWidth();
            return;
        }
        mWidth = data;
        mHasWidth = true;
        
    }

    /**
     * @return width property content
     */
    String getWidth()
    {
        return mWidth;
        
    }

    /**
     * @return true, if property has a value set
     */
    boolean hasWidth()
    {
        return mHasWidth;
    }

    /**
     * Unsets the width property.
     */
    void unsetWidth()
    {
        mWidth = null;
        mHasWidth = false;
        
    }

    /**
     * @param name  name of the property
     * @param data  value to set
     */
    public void setProperty(String name, Object data)
    {
        if (name.equals("state")) {
            // Values that do not resolve to a State are dropped without an error, and the old
            // state stays.
            if ((com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf((String) data)) != null)
                setState((String)data);
        }
        else if (name.equals("width")) {
            setWidth((String) data);
        }
        else
            super.setProperty(name, data);
    }

    /**
     * Adds development object data.
     *
     * @param role the name of the aggregation or association
     * @param data the data that is set for the role
     */
    public void addData(String role, Object data)
    {
        // Unrecognized data is kept apart and not handed to the superclass, so it is not lost.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(role, data);
        }
        else{
            super.addData(role, data);
        }
    }

    ///////////////////////////////////////////////////////
    // AbstractDropDown specific implementation: END
    ///////////////////////////////////////////////////////

}
