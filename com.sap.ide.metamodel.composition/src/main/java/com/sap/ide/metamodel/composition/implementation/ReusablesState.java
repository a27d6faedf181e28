package com.sap.ide.metamodel.composition.implementation;

import java.util.ArrayList;

/**
 * State of a Reusables module; it adds no attributes of its own, so equality, cloning and
 * refactoring defer to ModuleState.
 */
class ReusablesState extends ModuleState {
    
    /**
     * Checks equality of MetaAttribute values. 
     * @param object the DevelopmentObjectState which is to be compared to this object
     * @param isRootObject FLAG indicating, if this object is the root of the comparison
     * @return FLAG indicating, if the MetaAttribute values are equal
     */
    public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean isRootObject) {
        // With no own attributes, the super result decides the outcome.
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        return true;
    }

    /**
     * Compares this State to another DevelopmentObjectState.
     * @param sourceObject the source object of this State
     * @param object the DevelopmentObjectState to which this State should be compared
     * @param compareService the CompareService used for the comparison
     * @param isRootObject FLAG indicating, if this object is the root of the comparison
     */
    public void compareTo(com.sap.ide.metamodel.general.DevelopmentObject sourceObject, com.sap.ide.metamodel.core.DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject) {
    	// Reusables adds nothing to compare beyond ModuleState.
    	super.compareTo(sourceObject, object, compareService, isRootObject);
    }
    
    /**
     * Clones this State.
     * @return the cloned State
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // delegate cloning to super class
    	ReusablesState clone = (ReusablesState) super.clone();
    	// A shallow super clone is enough, as this class declares no fields of its own.
    	return clone;
    }
    
    /**
     * Removes references from this state to external objects.
     * @param innerObjectKeys the List of objects now held in the inner tree context by this MDO
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // delegate to super class method
        super.removeExternalReferences(innerObjectKeys);
    }
    
    /**
     * Asks itself for the ProxyRef to refactor, implements the refactoring by calling setName() with the new name. 
     * @param clipboardService the ClipboardService mediating the copy&paste process
     */
    public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService) {
        // asks itself for the ProxyRef to refactor
        if (mProxyRef != null) {
        	// The name comes from the clipboard service for the recorded ProxyRef; the ref is then
        	// cleared so a second refactor does not rename again.
        	setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        // call super method, too, as this may contain ProxyRefs to be refactored
        super.refactor(clipboardService);
    }
    
    /**
     * References of this object and all its substates to other elements of the same tree are refactored according to the given ClipboardService.
     * @param innerObjectKeys the List of objects now held in the inner tree context by this MDO
     * @param clipboardService the ClipboardService mediating the copy&paste process
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService) {
        // call super class implementation
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Checks if this object has references that should be refactored after a Refactoring was executed on the given object.
     * @param oldReference the Reference for refactoring with old ProxyRef and objects
     * @return a FLAG indicating, if there are references that should be refactored
     */
    public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference) {
        // No Reusables-specific references exist; the result is that of the super class.
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if this object has ProxyRefs referencing external or removed objects and performs refactoring accordingly.
     * @param refactoringService the RefactoringService currently refactoring
     */
    public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService) {
        // No own references to check.
        super.refactorReferences(refactoringService);
    }
    
    /**
     * Set a property in the current state object.
     * @param propertyName the property to be set
     * @param value the value that should be set
     */
    public void setProperty(String propertyName, Object value) {
        // Every property is handled by ModuleState.
        super.setProperty(propertyName, value);
    }
    
    /**
     * Adds a State or UnrecognizedState object to the data map.
     * @param roleName the role of the object
     * @param data the Object to be added (either a State or an UnrecognizedState)
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is kept apart so that it is preserved without being treated as a known
        // child state.
        if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
    
}
