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
 * This class is the state model object for element 'Category'.
 * 
 */
class CategoryState extends ViewElementState {

    /**
     * mHasDescription records whether a value is set; it is true exactly when mDescription is not
     * null.
     */
    private String mDescription = null;        
    private boolean mHasDescription = false;   
         
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        
        // generic properties...
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        
        CategoryState lState = (CategoryState) object; 
        
        // element-specific properties...
        if (!String.valueOf(this.mDescription).equals(String.valueOf(lState.mDescription))) {
            return false;
        }
        
        return true;
    }    
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        
        // generic properties...
        super.compareTo(sourceObject, object, compareService, isRootObject);
        
        CategoryState lState = (CategoryState) object; 
        
        // element-specific properties...
        if (!String.valueOf(this.mDescription).equals(String.valueOf(lState.mDescription))) {
            // The delta carries the other state's value, which may be null when that side has no
            // description.
            compareService.addPropertyDelta(sourceObject, "description", lState.mDescription);
        }
    }    

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.service.Refactorable#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // There are only an immutable String and a boolean to copy, so the shallow copy made by
        // the superclass clone is enough.
        return (CategoryState)super.clone();
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
        // On paste, a pending proxy reference yields a new, collision-free name; the reference is
        // then cleared so that the renaming happens only once.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }        
        super.refactor(clipboardService);
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(ArrayList, ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
     */
    public boolean  _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        }           
        return false; 
    }  
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }    
    
    /**
     * Sets the value of the 'Description' property.
     *
     * @param value the value to set
     */
    void setDescription(String value) {
        // null is never stored as a value; it unsets the property, so the value and its flag
        // always change together.
        if (value == null) {
            unsetDescription();
            return;
        }
        mDescription = value;
        mHasDescription = true;
    }
    
    /**
     * Returns the value of the 'Description' property.
     *
     * @return value of the 'Description' property
     */
    String getDescription() {
        return mDescription;
    }
    
    /**
     * Returns <code>true</code> if this object has a value for the 
     * 'Description' property, <code>false</code> otherwise.
     *
     * @return <code>true</code> if this object has a value for the 
     * 'Description' property, <code>false</code> otherwise
     */
    boolean hasDescription() {
        return mHasDescription;
    } 
    
    /**
     * Unsets the value of the 'Description' property.
     */
    void unsetDescription() {
        mDescription = null;
        mHasDescription = false;
    }
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(String, Object)
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("description")) {
            // The cast throws ClassCastException if anything other than a String or null is given
            // for "description".
            setDescription((String) value);
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(String, Object)
     */
    public void addData(String roleName, Object data) {
        // Data of an unrecognized kind is kept apart instead of being handed to the superclass, so
        // that it is preserved rather than dropped.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
