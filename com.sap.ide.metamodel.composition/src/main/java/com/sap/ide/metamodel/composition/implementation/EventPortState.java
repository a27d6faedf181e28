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
 * State object for {@link EventPortProxy}.
 */
class EventPortState extends PortState {			
	
	// ********************************************************************************
	// Methods for COMPARISON
	// ********************************************************************************	

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// EventPortState adds no fields, so equality is exactly the PortState equality.
		if (!super.isEqualTo(object, isRootObject)) return false;
		
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);
	}		
	
	// *****************************************************************************
	// Clone methods and refactoring methods
	// *****************************************************************************
	
	/**
	 * Clone this state.
	 */
	public Object clone() throws CloneNotSupportedException {
		// No deep copy is needed because this class adds no fields.
		EventPortState lState = (EventPortState) super.clone();

		return lState;
	}

	/**
	 * Remove references to objects that are not inside the given set of inner object keys.
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}
	
	/**
	 * Refactor state due to changed clipboard objects
	 */
	public void refactor(ClipboardService clipboardService) {
		// take over the new name assigned by the clipboard service
		if (mProxyRef != null) {
			// mProxyRef is cleared after use so a repeated refactor does not rename the object
			// again.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}		
		
		// The name is taken over before the superclass refactors, so it works with the new name.
		super.refactor(clipboardService);
	}	
	
	/**
	 * refactor references so that they are changed only within the tree of the root object
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}   
	
	/**
	 * Returns whether this state has references to the given old reference that need refactoring.
	 */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    	if (super._hasReferencesToRefactor(oldReference)) return true;
    	
		return false;		
    }
	
	/**
	 * refactor the references that are to be refactored.
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}				
	
	// ********************************************************************************
	// Additional methods
	// ********************************************************************************

	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}
	
	public void addData(String roleName, Object data) {
		// UnrecognizedState data is kept apart so unknown roles survive a load and save round
		// trip.
		if (data instanceof UnrecognizedState) {
			// keep data of unrecognized roles
			addUnrecognizedData(roleName, data);
		} else
			super.addData(roleName, data);
	}
}
