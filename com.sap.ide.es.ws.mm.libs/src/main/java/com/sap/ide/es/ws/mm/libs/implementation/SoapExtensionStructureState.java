package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State class. Denotes an instance of the <code>SoapExtensionStructure</code> class.
 */
class SoapExtensionStructureState extends AbstractExtensionState {
    
    /**
     * Holds the flag value itself; false until set, and compared and reported in deltas even when
     * never set.
     */
    private boolean mUnorderedFields = false;
    /**
     * Records that setUnorderedFields was called, so a false value that was set can be told apart
     * from the default false.
     */
    private boolean mHasUnorderedFields = false;
    

    /**
     * Determines whether this object is equal to another.
     *
     * @param object the other object
     * @returns <code>true</code> if this object is equal to the other; otherwise <code>false</code>
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if ( ! super.isEqualTo(object, isRootObject)) {
            return false;
        }
        // The cast assumes the caller passes a state of this same class; any other state type
        // throws ClassCastException here.
        SoapExtensionStructureState lState = (SoapExtensionStructureState)object;
        // unorderedFields
        if ( ! String.valueOf(this.mUnorderedFields).equals(String.valueOf(lState.mUnorderedFields)))
           return false;
        // Booleans are compared through their string forms, so true equals true and false equals
        // false; the set-marker flag is not part of equality.
        return true;
    }
    
    
    /**
     * Compares this object to another <code>DevelopmentObjectState</code> object and adds differences to the <code>compareService</code>.
     * 
     * @param sourceObject 	Master development object that represents the structure of the comparison tree  
     * @param object 		The other development object state to which this development object is compared.
     * @param compareService 	Compare service that is used to collect differences.
     * @param isRootObject  <code>true</code>
     * 							<ul><li> if this development object is identical to the root <code>sourceObject</code> for the comparison tree level.</li> 
     * 							<li>if this development object occurs several times for the comparison tree level if one occurrence has the same type and
     * 							key of the <code>sourceObject</code>.</li></ul> 
     * 						<code>false</code> otherwise.  	
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        // Called after the superclass comparison so inherited property deltas are collected first;
        // the cast fails for a state of another class.
        SoapExtensionStructureState lState = (SoapExtensionStructureState)object;
        // unorderedFields
        if ( ! String.valueOf(this.mUnorderedFields).equals(String.valueOf(lState.mUnorderedFields)))
            compareService.addPropertyDelta(sourceObject,  "unorderedFields", new Boolean(lState.mUnorderedFields));
    }


	/**
	 * Relies on the superclass clone to copy both boolean fields; primitives need no deep copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		SoapExtensionStructureState lState = (SoapExtensionStructureState) super.clone();
		return lState;
	}
	
	
    /**
     * Removes external references from the state.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {        
        super.removeExternalReferences(innerObjectKeys);
    }

    
	/** 
	 * Resolves the proxyref to its name as per clipboardservice 
	 */
	public void refactor(ClipboardService clipboardService) {
        // A pending proxy reference is turned into a name from the clipboard service and then
        // cleared, so a second call does not rename again.
        if (this.mProxyRef != null) {
            setName(clipboardService.getNewName(this.mProxyRef));
            this.mProxyRef = null;
        }
        // The local rename runs before the superclass refactoring so it sees the already resolved
        // name.
        super.refactor(clipboardService);
    }
    

	/**
	 * Refactors the inner references of this state.
	 * 
	 * @param innerObjectKeys the keys of the inner objects
	 * @param clipboardService the clipboard service
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

    //---------------------------
    
 	/**
	 * Checks internal references for a given reference.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        // No references of this class's own are checked; the answer comes only from the
        // superclass.
        if (super._hasReferencesToRefactor(oldReference))
            return true;
        return false;
	}

	
	
    /**
     * Refactors the references of this state.
     */         
	public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }


    //---------------------------
    
    /**
     * Sets the <code>UnorderedFields</code> value.
     *
     * @param value  <code>true</code> or <code>false</code>
     */
    void setUnorderedFields(boolean value) {
        // Setting either true or false marks the value as set; there is no way here to unset it.
        mUnorderedFields = value;
        mHasUnorderedFields = true;
    }
    
    /**
     * Returns the <code>UnorderedFields</code> state value.
     *
     * @return  <code>true</code> or <code>false</code>
     */
    boolean getUnorderedFields() {
        return mUnorderedFields;
    }
    
    /**
     * Returns whether the <code>UnorderedFields</code> value has been set.
     *
     * @return <code>true</code> if the value has been set; 
     * or <code>false</code> otherwise.
     */
    boolean hasUnorderedFields() {
        return mHasUnorderedFields;
    }
    
    
    // ---------------------------------------------------------------------------
    
    /**
     * Sets a property value by property name.
     * 
     * @param propertyName the qualified name of the property
     * @param value the property value
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("unorderedFields")) {
            // The value must be a String; new Boolean(String) yields true only for "true" ignoring
            // case, so null or any other text gives false, and a non-String value throws
            // ClassCastException.
            setUnorderedFields((new Boolean((String)value)).booleanValue());
        } else { 
            super.setProperty(propertyName, value);
        }
    }
    
    
    /**
     * Adds a data structure to the state.
     * 
     * @param roleName the role name
     * @param data the data structure to add. Possible types are <code>DevelopmentObjectState</code> 
     * or <code>ArrayList</code> of states.
     */
    public void addData(String roleName, Object data) {
    	// Unrecognized states are kept aside under their role name rather than handed to the
    	// superclass, so unknown content survives.
    	if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
    	} else {
            super.addData(roleName, data);
    	}
    }
    

}
