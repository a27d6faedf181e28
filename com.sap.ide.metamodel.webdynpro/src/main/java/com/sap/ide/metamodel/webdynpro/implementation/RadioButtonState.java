/*
 * Holds the radio button's keyToSelect and state values, each with a flag that records whether it
 * was explicitly set. RadioButtonProxy reads and writes these through package-private accessors,
 * while setProperty lets generic code set them by name. Equality and delta computation compare the
 * string forms of both values, and clipboard refactoring renames the element through the clipboard
 * service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;

import java.util.ArrayList;

class RadioButtonState extends UIElementState {

	private String mKeyToSelect = null;

	/**
	 * True only after a non-null keyToSelect has been stored; unsetKeyToSelect resets it.
	 */
	private boolean mHasKeyToSelect = false;

	private String mState = "normal";

	/**
	 * Set by any setState call, even when the value equals the default "normal".
	 */
	private boolean mHasState = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		RadioButtonState lState = (RadioButtonState) object;
		// String.valueOf lets two null values compare as equal without a separate null check.
		if (!String.valueOf(mKeyToSelect).equals(String.valueOf(lState.mKeyToSelect))) {
			return false;
		}
		if (!String.valueOf(mState).equals(String.valueOf(lState.mState))) {
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
		boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		RadioButtonState lState = (RadioButtonState) object;

		if (!String.valueOf(mKeyToSelect).equals(String.valueOf(lState.mKeyToSelect))) {
			// The delta carries the other object's value; state is converted to a State before it
			// is reported.
			compareService.addPropertyDelta(sourceObject, "keyToSelect", lState.mKeyToSelect);
		}
		if (!String.valueOf(mState).equals(String.valueOf(lState.mState))) {
			compareService.addPropertyDelta(sourceObject, "state", State.valueOf(lState.mState));
		}
	}

	public Object clone() throws CloneNotSupportedException {
		return (RadioButtonState) super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {

		if (mProxyRef != null) {
			// The name is replaced once from the clipboard service, and the reference is cleared
			// so a second refactor leaves the name alone.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	void setKeyToSelect(String value) {
		// Null clears both the value and its has-flag instead of storing null as a set value.
		if (value == null) {
			unsetKeyToSelect();
		} else {
			mKeyToSelect = value;
			mHasKeyToSelect = true;
		}
	}

	String getKeyToSelect() {
		return mKeyToSelect;
	}

	boolean hasKeyToSelect() {
		return mHasKeyToSelect;
	}

	void unsetKeyToSelect() {
		mKeyToSelect = null;
		mHasKeyToSelect = false;
	}

	void setState(String value) {
		mState = value;
		mHasState = true;
	}

	String getState() {
		return mState;
	}

	boolean hasState() {
		return mHasState;
	}

	public void setProperty(String propertyName, Object value) {

		if (propertyName.equals("keyToSelect")) {
			setKeyToSelect((String) value);
		} else if (propertyName.equals("state")) {
			// A state value is stored only if State.valueOf accepts it; otherwise the call is
			// ignored without error.
			if (com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf((String) value) != null) {
				setState((String) value);
			}
		} else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is kept aside under its role rather than passed to the superclass.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}
