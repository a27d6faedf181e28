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
 * Implements the state of a note.
 */
class NoteState extends ElementState {

	/**
	 * Checks, if the states is equal to the given <code>object</code>.
	 * <p>
	 * The attributes are only compared without recursion into aggregates !
	 *
	 * @param object           The reference object.
	 * @param isRootObject        The given <code>objectState</code> represents a root mdo.
	 * @return The result of comparing all attributes.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Only the inherited attributes are compared, as a note state adds no attributes of its
		// own.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject,
						  DevelopmentObjectState object,
						  CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	/**
	 * Clones this state.
	 *
	 * @return A reference to the cloned object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The clone is shallow past the superclass copy, because this class holds no fields of its
		// own to duplicate.
		NoteState lState = (NoteState)super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Corresponding proxy has been refactored, we know that only the name has been changed so we update our state
	 */
	public void refactor(ClipboardService clipboardService) {
		// A non-null proxy reference marks a pending rename. It is cleared after use so that a
		// second refactor call does not rename again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		// The name is set before the superclass refactor runs, so the superclass sees the new
		// name.
		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys,
										ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}


	/**
	 * Checks, if the state has object references to objects which have been refactored.
	 *
	 * @param oldReference The reference to be refactored.
	 * @return True, if the object has references to refactored objects.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * Overwrites the superclass implementation.
	 *
	 * @param propertyName Name/id of the property to set.
	 * @param value        The new property value.
	 */

	public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);
	}

	/**
	 * Adds a role's data.
	 * <br>
	 * Unrecognized states are kept as unrecognized data.
	 *
	 * @param roleName Name of the role.
	 * @param data     The new role data.
	 */
	public void addData(String roleName, Object data) {

		// Unrecognized data is kept apart so that content this class cannot interpret still
		// survives and is not handed to the generic role handling.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}
