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
 * State class for partner DatePicker.
 */
class DatePickerState extends RangeControlState {

	/**
	 * Compare contents if this instance to the passed instance.
	 * Both instances must be instances of the same class.
	 * @param object instance of same class as this.
	 * @return true if both instances equal.
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {
		// DatePicker holds no extra fields, so equality depends on the parent alone.
		if (super.isEqualTo(object, isRootObject) == false) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Delegates the comparison to the base class.
	 * 
	 * @param sourceObject The source object.
	 * @param object The target state.
	 * @param aService The compare service.
	 * @param isRootObject Is the state the representation of a root object?
	 */
	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService aService, boolean isRootObject ) {
		// There is nothing to compare beyond what the parent compares.
		super.compareTo(sourceObject, object, aService, isRootObject);
	}

	/**
	 * This implementation returns an object that is a shallow copy of this object.
	 * 
	 * @return Shallow copy of this object.
	 * @exception CloneNotSupportedException Could not clone this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// No fields are added here, so the parent's shallow copy is complete and nested objects
		// stay shared.
		DatePickerState lState = (DatePickerState) super.clone();

		return lState;
	}

	/**
	 * see state base class in base model
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
	   // There are no references of its own to remove.
	   super.removeExternalReferences(innerObjectKeys);             
	}

	/**
	 * see state base class in base model
	 */
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means the state came from the clipboard and must take the new
		// name chosen for the paste.
		if (mProxyRef != null ) {
			setName(clipboardService.getNewName(mProxyRef));
			// Cleared so that a second refactor call does not rename the state again.
			mProxyRef = null;
		}	   
	   // The parent runs after the rename, so its own processing sees the new name.
	   super.refactor(clipboardService);
	}

	/**
	 * see state base class in base model
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
	   // There are no inner references here beyond the parent's.
	   super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}	
	
	/**
	 * see state base class in base model
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Only the parent can hold references, so its answer decides the result.
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false; 
	}

	/**
	 * see state base class in base model
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		// The parent's references are the only ones to update.
		super.refactorReferences(refactoringService);
	}
	
	
	/**
	 * Sets a property value that is stored in state.
	 * @param propertyName Property Name
	 * @param value Property Value
	 */
	public void setProperty(String propertyName, Object value) {
		// No properties are stored at this level.
		super.setProperty(propertyName, value);
	}

	/**
	 * Adds an object that is referenced in a role. Unrecognized data is stored separately.
	 */
	public void addData(String roleName, Object data) {
		// Data the model cannot recognize is kept apart instead of being passed to the parent, so
		// it is not lost.
		if( data instanceof UnrecognizedState ) {
			addUnrecognizedData( roleName, data );
		} else {
			super.addData( roleName, data );
		}
	} 		
}
