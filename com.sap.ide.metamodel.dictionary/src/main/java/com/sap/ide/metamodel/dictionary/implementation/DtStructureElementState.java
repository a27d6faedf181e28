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
 * State of a structure element. Position is kept as a value plus a flag, so an explicit 0 can be
 * told apart from a value never set.
 */
abstract class DtStructureElementState extends CommonDevelopmentObjectState {

    private int mPosition;
    private boolean mHasPosition = false;

    /**
     * Checks whether <code>object</code> and <code>this</code> are identical.
     * <p>
     * Does not compare history objects.
     * 
     * @param               object
     * The state object to be compared against.
     * @param               isRootObject
     * If true, only root attributes must be equal else also compositions are compared.
     * @return              true only if <code>object</code> and <code>this</code> are identical.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        DtStructureElementState lState = (DtStructureElementState)object;
        // Positions are compared as string forms, which gives the same result as comparing the
        // ints; the set flag is not compared.
        if (!String.valueOf(mPosition).equals(String.valueOf(lState.mPosition))) {
            return false;
        }

        return true;
    }

    /**
     * Determines the difference between the calling state object and the parameter state object.
     * 
     * This difference is added to the given CompareService.
     * 
     * @param sourceObject      The source of the comparison.
     * @param object            The state object to be compared against.
     * @param compareService    Difference hash map.
     * @param isRootObject      If true, only root attributes must be equal else also compositions are compared.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        DtStructureElementState lState = (DtStructureElementState)object;
        if (!String.valueOf(mPosition).equals(String.valueOf(lState.mPosition))) {
            // The delta holds the other state's position, which is the target value of the change.
            compareService.addPropertyDelta(sourceObject, "position", new Integer(lState.mPosition));
        }

    }

    
    /**
     * Performs a deep copy of the current object.
     * 
     * @return              the cloned object.
     */
    public Object clone() throws CloneNotSupportedException {
        // Position and its flag are primitives, so the shallow copy from super.clone() already
        // copies them.
        return (DtStructureElementState)super.clone();
    }

    /**
     * Removes all references from <code>this</code> object and all sub objects whose keys 
     * are not part the specified <code>ArrayList</code>.
     *
     * This is only used in the clipboard context (if a deep clone of an object is injected 
     * into another object state).
     *
     * @param innerObjectKeys   List of keys to stay in object.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * See super class.
     */
    public void refactor(ClipboardService clipboardService) {
        // mProxyRef is set only on pasted copies; the element takes its new name from the
        // clipboard service and the link is cleared, so a second refactor does not rename it
        // again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    /**
     * Traverse children and refactor all references to the refactored object.
     * 
     * @param clipboardService
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Checks if there are any state references to the refactored object or to any of its sub objects.
     * 
     * @return References pending.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        // no references found
        return false;
    }

    /**
     * Traverse children and rename all references from the old refactoring key with the new one.
     * @param refactoringService 
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /**
     * Every set marks the position as present, even a value of 0.
     */
    void setPosition(int value) {
        this.mPosition = value;
        mHasPosition = true;
    }

    int getPosition() {
        return mPosition;
    }

    boolean hasPosition() {
        return mHasPosition;
    }

    /**
     * Sets the value of a root property.
     * 
     * @param               propertyName Name of property.
     * @param               value Value of property.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("name")) {
            setName((String)value);
        } else if (propertyName.equals("position")) {
            // Property values arrive as strings; a value that is not an integer makes
            // NumberFormatException, and null makes the cast or the parse fail.
            setPosition(new Integer((String)value).intValue());
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Sets a new entry in a root data collection. 
     * 
     * @param roleName
     * @param data
     */
    
    public void addData(String roleName, Object data) {
        // Data of unknown types is kept aside as unrecognized data rather than passed up, so it is
        // not lost on save.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }

}
