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
 * State class for partner DirectPlug.
 */
class DirectPlugState extends PlugState {

	/**
	 * Compare contents if this instance to the passed instance.
	 * Both instances must be instances of the same class.
	 * @param object instance of same class as this.
	 * @return true if both instances equal.
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject ) {
		// Equality depends on the parent alone, since no fields are added.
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
		super.compareTo(sourceObject, object, aService, isRootObject);
	}

	/**
	 * This implementation returns an object that is a shallow copy of this object.
	 * 
	 * @return Shallow copy of this object.
	 * @exception CloneNotSupportedException Could not clone this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The parent's shallow copy is complete, and nested objects stay shared.
		DirectPlugState lState = (DirectPlugState) super.clone();

		return lState;
	}

	/**
	 * see state base class in base model
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
	   super.removeExternalReferences(innerObjectKeys);             
	}

	/**
	 * see state base class in base model
	 */
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference marks clipboard data that must take the name chosen for the
		// paste.
		if (mProxyRef != null ) {
			setName(clipboardService.getNewName(mProxyRef));
			// Cleared so that a repeated refactor does not rename the state again.
			mProxyRef = null;
		}	   
	   // The parent runs after the rename and sees the new name.
	   super.refactor(clipboardService);
	}

	/**
	 * see state base class in base model
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
	   super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}	
	
	/**
	 * see state base class in base model
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Only the parent can hold references to refactor.
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}
		return false; 
	}

	/**
	 * see state base class in base model
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
	
	
	/**
	 * Sets a property value that is stored in state.
	 * @param propertyName Property Name
	 * @param value Property Value
	 */
	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	/**
	 * Adds an object that is referenced in a role. Unrecognized data is stored separately.
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept apart instead of being passed to the parent, so it is not
		// lost.
		if( data instanceof UnrecognizedState ) {
			addUnrecognizedData( roleName, data );
		} else {
			super.addData( roleName, data );
		}
	} 		
}
