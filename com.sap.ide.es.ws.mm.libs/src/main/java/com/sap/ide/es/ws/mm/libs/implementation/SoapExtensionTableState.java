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
 * State class. Denotes an instance of the <code>SoapExtensionTable</code> class.
 */
class SoapExtensionTableState extends AbstractExtensionState {
    
    /**
     * Null means unset; setItemLabel(null) routes through unsetItemLabel so this field and the
     * marker stay consistent.
     */
    private String mItemLabel = null;
    /**
     * True exactly when a non-null label was set and not unset since.
     */
    private boolean mHasItemLabel = false;
    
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
        // The cast assumes a state of this same class; any other type throws ClassCastException.
        SoapExtensionTableState lState = (SoapExtensionTableState)object;
        // itemLabel
        if ( ! String.valueOf(this.mItemLabel).equals(String.valueOf(lState.mItemLabel)))
           return false;
        // String.valueOf maps null to "null", so an unset label is equal to a label whose text is
        // literally "null".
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
        // A delta is reported with the other state's label, which may be null; the same "null"
        // text mapping applies as in isEqualTo.
        SoapExtensionTableState lState = (SoapExtensionTableState)object;
        // itemLabel
        if ( ! String.valueOf(this.mItemLabel).equals(String.valueOf(lState.mItemLabel)))
            compareService.addPropertyDelta(sourceObject,  "itemLabel", (lState.mItemLabel));
    }


	/**
	 * The superclass clone copies the label reference; Strings are immutable, so sharing it is
	 * harmless.
	 */
	public Object clone() throws CloneNotSupportedException {
		SoapExtensionTableState lState = (SoapExtensionTableState) super.clone();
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
        // A pending proxy reference becomes a name from the clipboard service and is cleared, so
        // repeating the call does not rename again.
        if (this.mProxyRef != null) {
            setName(clipboardService.getNewName(this.mProxyRef));
            this.mProxyRef = null;
        }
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
     * Sets the <code>ItemLabel</code> value.
     * Setting <code>null</code> unsets the value.
     *
     * @param value value to set to
     */
    void setItemLabel(String value) {
        // Null is never stored as a set value; it clears both the label and the set-marker.
        if (value == null) {
			unsetItemLabel();
			return;
        }
        this.mItemLabel = value;
        this.mHasItemLabel = true;
    }
    
    /**
     * Returns the <code>ItemLabel</code> state value.
     *
     * @return the value
     */
    String getItemLabel() {
        return this.mItemLabel;
    }
    
    /**
     * Returns whether the <code>ItemLabel</code> value has been set.
     *
     * @return the value
     */
    boolean hasItemLabel() {
        return this.mHasItemLabel;
    }
 
	/**
	 * Unset the <code>ItemLabel</code> state value. 
	 * During this operation the according state attribute is set to <code>null</code>.
	 */    
    void unsetItemLabel() {
        this.mItemLabel = null;
        this.mHasItemLabel = false;
    }

  
    // ---------------------------------------------------------------------------
    
    /**
     * Sets a property value by property name.
     * 
     * @param propertyName the qualified name of the property
     * @param value the property value
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("itemLabel")) {
            // The value must be a String or null; null unsets the label and any other type throws
            // ClassCastException.
            setItemLabel((String)value);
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
    	// Unrecognized states are kept aside under their role name rather than passed to the
    	// superclass, so unknown content is preserved.
    	if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
    	} else {
            super.addData(roleName, data);
    	}
    }
    
    
}
