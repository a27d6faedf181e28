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
 * State object for {@link EventOutportProxy}.
 */
class EventOutportState extends EventPortState {			
	
	// ********************************************************************************
	// Methods for COMPARISON
	// ********************************************************************************	

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// EventOutportState has no fields of its own, so equality is exactly the superclass
		// equality.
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
		// No deep copy is needed here because this class adds no fields; super.clone covers all
		// state.
		EventOutportState lState = (EventOutportState) super.clone();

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
			// mProxyRef is cleared after use so a second refactor call does not rename the object
			// again.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}		
		
		// The name is taken over before the superclass refactors, so superclass logic sees the new
		// name.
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
    	// Only the superclass can hold references; this class contributes none.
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
		// UnrecognizedState data is kept apart rather than passed to the superclass, so unknown
		// roles survive a load and save round trip.
		if (data instanceof UnrecognizedState) {
			// keep data of unrecognized roles
			addUnrecognizedData(roleName, data);
		} else
			super.addData(roleName, data);
	}
}
