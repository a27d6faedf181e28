/*
 * Holds the data of one HDB index property: its name and an optional text that records whether it
 * was set. A reader fills it through setProperty for "name" and "text", and passes other names and
 * data to the common state. It compares texts for equality and reports a "text" property delta to
 * the compare service when they differ. A pasted copy takes its new name from the clipboard
 * service during refactoring.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/* package */class DtHDBIndexPropertyState extends CommonDevelopmentObjectState {

	// ==============================================================================================================
	// Member Variables
	// ==============================================================================================================

	private String mText = null;
	/**
	 * True only while a non-null text is stored; setText(null) and unsetText clear it together
	 * with mText.
	 */
	private boolean mHasText = false;

	// ==============================================================================================================
	// Public Methods
	// ==============================================================================================================

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		DtHDBIndexPropertyState lState = (DtHDBIndexPropertyState) object;
		// String.valueOf lets two null texts compare as equal without a separate null check.
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			return false;
		}
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		DtHDBIndexPropertyState lState = (DtHDBIndexPropertyState) object;
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			// The delta carries the other state's text, which may be null.
			compareService.addPropertyDelta(sourceObject, "text", lState.mText);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		return (DtHDBIndexPropertyState) super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// Only the name is renamed on paste; mProxyRef is cleared so that the rename happens once.
		if (mProxyRef != null) { // Cases of paste pattern, where for-sure the old name is available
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

	// ==============================================================================================================
	// Package Methods
	// ==============================================================================================================

	void setText(final String value) {
		// A null value clears the text instead of storing null with mHasText set, so mHasText
		// stays true only for a real value.
		if (value == null) {
			unsetText();
			return;
		}
		mText = value;
		mHasText = true;
	}

	String getText() {
		return mText;
	}

	boolean hasText() {
		return mHasText;
	}

	void unsetText() {
		mText = null;
		mHasText = false;
	}

	// ==============================================================================================================
	// DevelopmentObjectState Interface
	// ==============================================================================================================

	public void setProperty(String propertyName, Object value) {
		// The name is handled here by setName; names other than "name" and "text" go to the common
		// state.
		if (propertyName.equals("name")) {
			setName((String) value);
		} else if (propertyName.equals("text")) {
			setText((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data) {
		// Unrecognized data is stored aside instead of going through the common aggregation
		// handling.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}
