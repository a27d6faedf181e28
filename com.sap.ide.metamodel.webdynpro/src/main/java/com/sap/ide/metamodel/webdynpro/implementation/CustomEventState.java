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
 * Stores the state of a {@link CustomEvent} object
 */
class CustomEventState extends OutgoingEventState {
    
    /**
     * Compares two CustomEvent states for equality
     * @param   object (DevelopmentObjectState)
     * @param   isRootObject (boolean)
     * @return  true, states are equal
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
    
        
        return true;
    }
    
    
    /**
     * Compares two CustomEvent states and stores difference as deltas
     * @param   sourceObject
     * @param   object (DevelopmentObjectState)
     * @param   compareService (CompareService)
     * @param   isRootObject (boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
                          CompareService compareService, boolean isRootObject) {
               
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }
    
    
    /**
     * Clones the current CustomEvent state
     * @return  (java.lang.Object)
     * @throws  CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // No fields are added, so the super clone is the complete copy.
        CustomEventState lState = (CustomEventState) super.clone();
        
        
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
        // mProxyRef marks a state that is a clipboard copy; it is renamed once and the marker
        // cleared, so later calls do not rename it again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        // Super runs after the rename so its reference updates see the new name.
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
        // No references of its own; the result is exactly the super class's result.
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
     * Sets a value for a primary property of any data type.
     * @param   propertyName (String)
     * @param   value (Object)
     */
    public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }
    
    
    /**
     * Adds a role to an aggregation
     * @param   roleName (String)
     * @param   data (Object)
     */
    public void addData(String roleName, Object data) {
        // Unrecognized data is stored apart and never reaches the super class's role handling.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}
