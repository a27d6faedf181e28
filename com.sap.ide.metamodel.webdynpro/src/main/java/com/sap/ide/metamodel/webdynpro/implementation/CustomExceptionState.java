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

/**
 * Stores the state of a {@link CustomException} object
 */
class CustomExceptionState extends CommonDevelopmentObjectState {

    /**
     * mHasPackage tracks whether the package is set; setPackage and unsetPackage keep the two
     * fields in step.
     */
    private String mPackage = null;
    private boolean mHasPackage = false;



    /**
     * Compares two CustomException states for equality
     * @param   object (DevelopmentObjectState)
     * @param   isRootObject (boolean)
     * @return  true, states are equal
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }

        CustomExceptionState lState = (CustomExceptionState) object;

        // String.valueOf makes a null package compare as "null", so two nulls are equal and null
        // never equals a real value.
        if (!String.valueOf(mPackage).equals(String.valueOf(lState.mPackage))) {
            return false;
        }

        return true;
    }


    /**
     * Compares two CustomException states and stores difference as deltas
     * @param   sourceObject
     * @param   object (DevelopmentObjectState)
     * @param   compareService (CompareService)
     * @param   isRootObject (boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
                          CompareService compareService, boolean isRootObject) {

        super.compareTo(sourceObject, object, compareService, isRootObject);

        CustomExceptionState lState = (CustomExceptionState) object;

        if (!String.valueOf(mPackage).equals(String.valueOf(lState.mPackage))) {
            // The delta records the other state's value, which may be null.
            compareService.addPropertyDelta(sourceObject, "package", lState.mPackage);
        }
    }


    /**
     * Clones the current CustomException state
     * @return  (java.lang.Object)
     * @throws  CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // Strings are immutable, so the shallow super clone already copies the package correctly.
        CustomExceptionState lState = (CustomExceptionState) super.clone();


        return lState;
    }


    /**
     * Removes external references to the given inner objects.
     * @param   innerObjectKeys (ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }


    /**
     * Replaces every reference from name relevant roles to the copy with it's new name
     * @param   (ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
        // Clipboard copies get their new name once, and then the marker is cleared.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }


    /**
     * Replaces references which are inside the boundaries of the copied objects.
     * @param   innerObjectKeys (ArrayList)
     * @param   clipboardService (ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys,
                                        ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }


    /**
     * Does the state have a reference to the given object?
     * @param   oldReference (Reference)
     * @return  <code>true</code>, iff there are references to refactor
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }

        return false;
    }


    /**
     * Replaces every reference from this object which is an old reference with a new one
     * @param   (RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }


    /**
     * setPackage
     * sets the attribute package
     * @param   value (java.lang.String)
     */
    void setPackage(String value) {
        // Null clears the package as well as its has-flag; it is never stored as a set null value.
        if (value == null) {
            unsetPackage();
        } else {
            mPackage = value;
            mHasPackage = true;
        }
    }

    /**
     * getPackage
     * gets the attribute package
     * @return  (java.lang.String)
     */
    String getPackage() {
        return mPackage;
    }

    /**
     * hasPackage
     * returns if the attribute package is set
     * @return  (boolean)
     */
    boolean hasPackage() {
        return mHasPackage;
    }

    /**
     * unsetPackage
     * unsets the attribute package
     */
    void unsetPackage() {
        mPackage = null;
        mHasPackage = false;
    }



    /**
     * Sets a value for a primary property of any data type.
     * @param   propertyName (String)
     * @param   value (Object)
     */
    public void setProperty(String propertyName, Object value) {
        // Name and package are handled here; any other property goes to the super class. A value
        // that is not a String fails the cast.
        if (propertyName.equals("name")) {
            setName((String) value);
        }
        else if (propertyName.equals("package")) {
            setPackage((String) value);
        }
        else {
            super.setProperty(propertyName, value);
        }
    }



    /**
     * Adds a role to an aggregation
     * @param   roleName (String)
     * @param   data (Object)
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept apart from normal roles.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}
