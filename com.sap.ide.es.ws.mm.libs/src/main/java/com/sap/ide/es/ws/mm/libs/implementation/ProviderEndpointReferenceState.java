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
 * This class is designed to take over all data of a ProviderEndpointReference
 * object from the development system.
 */
class ProviderEndpointReferenceState extends EndpointReferenceState {

	/**
	 * Concrete implementation.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;

		return true;
	}

	/**
	 * Compares this state with another state using the given compare service.
	 * 
	 * @param sourceObject
	 *            source object of the comparison
	 * @param destinationState
	 *            state to compare with
	 * @param compareService
	 *            the compare service
	 * @param isRootObject
	 *            whether the compared object is the root object
	 */
	public void compareTo(DevelopmentObject sourceObject,
			DevelopmentObjectState destinationState, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, destinationState, compareService, isRootObject);
	}

	/**
	 * Creates a copy of this state.
	 * 
	 * @return ProviderEndpointReferenceState object, identical to this
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// No fields are added here, so the shallow copy from super is the whole copy.
		ProviderEndpointReferenceState lState = (ProviderEndpointReferenceState) super.clone();

		return lState;
	}

	/**
	 * Removes the references of deleted objects provided by a list of keys.
	 * 
	 * @param keys
	 *            Contains all keys of the deleted objects.
	 */
	public void removeExternalReferences(ArrayList keys) {
		super.removeExternalReferences(keys);
	}

	/**
	 * Updates this state when a copy of this object is created: takes over the
	 * new name from the clipboard service, then delegates to super. FOR
	 * INTERNAL USE ONLY.
	 * 
	 * @param clipboardService
	 *            clipboard service
	 */
	public void refactor(ClipboardService clipboardService) {
		// mProxyRef is set only for a pending copy; clearing it after taking the new name makes
		// the rename happen once even if refactor runs again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		// Super runs after the rename so inherited refactoring sees the new name.
		super.refactor(clipboardService);
	}

	/**
	 * re-calculates the references when a copy of a super object is created
	 * using the keys of the references and stores them to the state. FOR
	 * INTERNAL USE ONLY.
	 * 
	 * @param innerObjectKeys
	 *            keys of all inner objects.
	 * @param clipboardService
	 *            clipboard service
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * Checks whether this DevelopmentObjectState contains outgoing references
	 * which have to be refactored.
	 * 
	 * @param oldReference
	 *            reference to refactor
	 * @return True if there are references to refactor, false otherwise.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// This type holds no references of its own, so the answer is exactly the inherited one.
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		return false;
	}

	/**
	 * Refactors references to project relative objects.
	 * 
	 * @param refactoringService
	 *            a <code>RefactoringService</code>
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * Sets the value of the given property.
	 * 
	 * @param roleName
	 *            the name of the property
	 * @param value
	 *            the value to set
	 */
	public void setProperty(String roleName, Object value) {
		super.setProperty(roleName, value);
	}

	/**
	 * Adds data to this state. Unrecognized states are kept as unrecognized
	 * data, everything else is passed to super.
	 * 
	 * @param roleName
	 *            the role name
	 * @param data
	 *            the data state
	 */
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept aside rather than passed to super, so content this type cannot
		// interpret is retained instead of being applied as known data.
		if (data instanceof UnrecognizedState) { 
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}
