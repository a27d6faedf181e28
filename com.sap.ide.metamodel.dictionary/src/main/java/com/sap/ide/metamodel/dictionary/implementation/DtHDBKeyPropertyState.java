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
 * Class <code>DtHDBKeyPropertyState</code> implements data holder
 * for <code>DtHDBKeyPropertyProxy</code> object.
 */

class DtHDBKeyPropertyState extends CommonDevelopmentObjectState {

    /** Attribute text */
    private String
        mText = null;

    /** Flag indicating if attribute text is set */
    private boolean
        mHasText = false;

    /**
     * Compare current state to the command object state.
     * @param developmentObjectState State for comparison.
     * @params isRootObject true if the object to be compared is the root object for the equals call
     * @returns returns true if states are equal
     */

    public boolean isEqualTo (DevelopmentObjectState developmentObjectState, boolean isRootObject) {
        // Super checks the base attributes first. The cast below assumes the other state has this
        // same type.
        if (!super.isEqualTo(developmentObjectState, isRootObject)) { return false; }

        // A null text and the string "null" compare as equal here, because String.valueOf maps
        // null to "null".
        DtHDBKeyPropertyState
            lState = (DtHDBKeyPropertyState)developmentObjectState;

        // compare all attributes which are part of this class
        // string attributes
        if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) { return false; }

        return true;
    }

    /**
     * Compare current state to the command object state
     * and create deltas in compare service for each attribute.
     * @param developmentObject DevelopmentObject for compare delta
     * @param developmentObjectState State for comparison.
     * @params compareService object
     * @params isRootObject true if the object to be compared is the root object of the compare call
     */

    public void compareTo (DevelopmentObject developmentObject, DevelopmentObjectState developmentObjectState, CompareService compareService, boolean isRootObject) {
        // A delta holding the other side's text is recorded only when the values differ. The same
        // null/"null" equivalence applies.
        super.compareTo(developmentObject, developmentObjectState, compareService, isRootObject);

        DtHDBKeyPropertyState
            lState = (DtHDBKeyPropertyState)developmentObjectState;

        if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {compareService.addPropertyDelta(developmentObject, "text", lState.mText); }
    }

    /**
     * Implements clone method for state.
     * @return DevelopmentObjectState as a clone of this.
     * @throws CloneNotSupportedException Thrown in the case of errors.
     */

    public Object clone() throws CloneNotSupportedException {
        // Super performs the copy. mText is an immutable String, so sharing it between clones is
        // harmless.
        DtHDBKeyPropertyState
            lState = (DtHDBKeyPropertyState)super.clone();

        return lState;
    }

    /**
     * Remove external references.
     * @param innerObjectsKeys keys of inner objects
     */
    public void removeExternalReferences(ArrayList innerObjectsKeys) {
        super.removeExternalReferences(innerObjectsKeys);
    }

    /**
     * Refactor the state object.
     * @param clipboardService contains renamed objects
     */
    public void refactor(ClipboardService clipboardService) {
        // If a proxy reference is set, this state takes the new name the clipboard service
        // assigned to that proxy. The reference is then cleared so the rename happens only once.
        if (mProxyRef != null) {
            // Otherwise refactor name after parent moving
            this.setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

   /**
    * Refactor inner objects of the package and set them to the paste objects.
    * @param innerObjectsKeys keys of inner objects
    * @param clipboardService service to retrieve new inner objects from
    */
    public void refactorInnerReferences(ArrayList innerObjectsKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectsKeys, clipboardService);
    }

    /**
     * Check whether the DevelopmentObjectState has references (any type) on a certain object
     * @param oldReference reference that just changed
     * return true if there are references to the old object
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // There are no reference-type attributes of its own, so the superclass answer is final.
        if (super._hasReferencesToRefactor(oldReference)) { return true; }
        return false;
    }

    /**
     * Refactor references of the given object with the refactoring service.
     * @param refactoringService service used to refactor references.
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    /**
     * Set method for attribute "text".
     * @param textAttribute Property to be set.
     */

    void setText (String textAttribute) {
        // A null value is stored as "unset", keeping mText and mHasText consistent: null text
        // always means mHasText is false.
        if (textAttribute == null) { this.unsetText(); return; }

        // An empty string counts as set, so mHasText becomes true.
        mText = textAttribute;
        mHasText = true;
    }

    /**
     * Retrieve the value of attribute "text".
     * @return Value of attribute "text".
     */

    String getText () {
        return mText;
    }

    /**
     * Check if attribute "text" is set.
     * @return True if attribute is declared, otherwise false.
     */

    boolean hasText () {
        return mHasText;
    }

    /**
     * Undeclare the attribute "text".
     */

    void unsetText () {
        mText = null;
        mHasText = false;
    }

    /**
     * Set a property.
     * @param property Name of property to be set.
     * @param value Property to be set.
     */

    public void setProperty(String property, Object value) {
        // "name" and "text" are handled locally, and all other names go to the superclass. A null
        // property name throws a NullPointerException.
        if (property.equals("name")) {
            setName((String)value);
        } else
            if (property.equals("text")) {
                // A value that is not a String throws a ClassCastException. A null value unsets
                // text.
                setText((String)value);
            } else {
                super.setProperty(property, value);
            }
    }

    /**
     * Add any data for roleName "null", e.g. attributes, to this class (and the corresponding instance).
     * @param roleName name of role (or "null" for attributes/unaggregated associations)
     * @param data state or object being passed to this instance.
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept aside instead of being rejected, so content that cannot be
        // interpreted is not lost.
        if (data instanceof UnrecognizedState) { // invalid/unknown data: store unrecognized state for later use
            addUnrecognizedData(roleName, data);    // by this and other objects and store this object as well
        } else {                                    // which has copied the invalid objects
        	super.addData(roleName, data);
        }
    }

}
