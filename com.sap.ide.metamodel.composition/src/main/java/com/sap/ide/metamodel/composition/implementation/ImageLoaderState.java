package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * The state of proxy <code>ImageLoaderProxy</code>.
 */

class ImageLoaderState extends ReadonlyControlState  {
	
    /**
     * Compares two image loader states.
     * @param object The state to compare to.
     * @param isRootObject Specifies if this state represents a root object.
     * 
     * @return <code>true</code> if all properties of this object are equal to the given object,
     *         <code>false</code> otherwise.
     */
	 public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
	 	// ImageLoader has no properties of its own, so equality is decided entirely by
	 	// ReadonlyControlState.
	 	if(!super.isEqualTo(object, isRootObject)) {
	 		return false;
	 	}
	 	return true;
	 }
	 
	 /**
	  * Compares two states with each other.
	  * @param sourceObject technical parent of object
	  * @param object The state to compare to.
	  * @param compareService The compare services to inform about inserted, deleted or content changed items.
	  * @param isRootObject Specifies if the given object represents a root object.
	  */
	 public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, 
			 	 			CompareService compareService, boolean isRootObject) {
	 	
		// No own fields to compare; all differences are reported by the super class.
		super.compareTo(sourceObject, object,compareService,isRootObject);
     
	 }
    
    /**
     * Creates a clone of this object.
     * 
     * @return A clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // A shallow clone from the super class is enough here, because this class adds no fields.
        ImageLoaderState lState = (ImageLoaderState)super.clone();
        
		return lState;
    }

	/**
	 * Removes external references within the state tree <br>
	 * starting at this state, which point to names used within <br>
	 * the given parameters.
	 * @param innerObjectKeys Class <code>String</code> collection with the Id's to remove.
	 * 
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		
		super.removeExternalReferences(innerObjectKeys);
		
	}

	/**
	 * Called from clipboard service to replace the old name of this state <br>
	 * with the new name.
	 * 
	 * @param clipboardService The clipboard service used to refactor.
	 */
	public void refactor(ClipboardService clipboardService) {

		// take over the new name of the referenced proxy
		if (mProxyRef != null) {
			// Takes over the name that the clipboard service assigned to the referenced proxy. The
			// reference is then cleared so a second refactor does not rename the state again.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
		// Runs after the rename so the super class refactors with the new name in place.
		super.refactor(clipboardService);
	
	}
	
	/**
	 * Refactor all inner references.
	 * 
	 * @param innerObjectKeys The ids to use
	 * @param clipboardService The clipboard service to use.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}


	/**
	 * Returns <code>true</code> if at least one of the state's external <br>
	 * references is in the set of old references and therefore need <br>
	 * to be refactored.
	 * <br>
	 * Check if this references some of the old references that will be changed.
	 * This is done by using the oldReference.
	 * 
	 * @param oldReference The reference of an old object.
	 * @return <code>true</code> if references exist to the given reference, <br>
	 * 	       <code>false</code> otherwise.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		
		// This class holds no references of its own; only the super class's references count.
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Refactor all external references held by this state object.
	 * 
	 * @param refactoringService The refactoring service to use.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * Sets a new value for the named property.
	 * 
	 * @param propertyName The name of the new property.
	 * @param value The new value.
	 */
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	/**
	 * Adds the given data to this state.
	 * 
	 * @param roleName The role name of the data.
	 * @param data The new data to add.
	 */
	public void addData(String roleName, Object data) {
		// Data whose type is not recognized is kept aside rather than passed to the super class,
		// so it can be preserved.
		if (data instanceof UnrecognizedState) {
			this.addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}	

}
