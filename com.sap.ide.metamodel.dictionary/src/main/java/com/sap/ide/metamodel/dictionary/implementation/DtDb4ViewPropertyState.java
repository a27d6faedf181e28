/*
 * Holds the stored data of one dictionary development object that carries a single optional text
 * property, on top of what the common base state keeps. The text is paired with a flag that
 * records whether it was set, and setting null clears both. Equality and comparison first defer to
 * the base state, then compare the text. setProperty and addData route generic, name-keyed writes
 * into the typed setters or the base class.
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

class DtDb4ViewPropertyState extends CommonDevelopmentObjectState {

	// Properties

	private String mText = null;
	/**
	 * True only while mText holds a non-null value; setText and unsetText keep the two fields in
	 * step.
	 */
	private boolean mHasText = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		DtDb4ViewPropertyState lState = (DtDb4ViewPropertyState) object;

		// String.valueOf turns null into the same string on both sides, so two unset texts count
		// as equal without a separate null check.
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		DtDb4ViewPropertyState lState = (DtDb4ViewPropertyState) object;

		if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			// Records the other state's text as the delta, which is null when the other side has
			// no text.
			compareService.addPropertyDelta(sourceObject, "text", lState.mText);
		}
	}

	/**
	 * Clones an object.
	 */
	public Object clone() throws CloneNotSupportedException {
		DtDb4ViewPropertyState lState = (DtDb4ViewPropertyState) super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// When a proxy reference is present, the clipboard service supplies the new name. Clearing
		// the reference afterwards means a later refactor call leaves that name alone.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * @param value
	 *            text
	 */
	void setText(String value) {
		// A null value means unset rather than empty, so hasText becomes false.
		if (value == null) {
			unsetText();
		} else {
			mText = value;
			mHasText = true;
		}
	}

	/**
	 * @return mText text
	 */
	String getText() {
		return mText;
	}

	/**
	 * @return true if mText was set
	 */
	boolean hasText() {
		return mHasText;
	}

	/**
	 * Removes the property "mText" text
	 */
	void unsetText() {
		mText = null;
		mHasText = false;
	}

	/**
	 * Allows setting any property for the object.
	 * 
	 * @param propertyName
	 *            the property name
	 * @param value
	 *            the value
	 */
	public void setProperty(String propertyName, Object value) {
		// Properties
		if (propertyName.equals("name")) {
			// Both casts expect a String for name and text; any other type throws
			// ClassCastException.
			setName((String) value);
		} else if (propertyName.equals("text")) {
			setText((String) value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Allows adding any aggregated child object to the current object.
	 * 
	 * @param roleName
	 *            the role name
	 * @param data
	 *            the child data
	 */
	public void addData(String roleName, Object data) {
		// Children of unrecognized types are kept aside by addUnrecognizedData instead of being
		// passed to the base class.
		if (data instanceof UnrecognizedState) {
			// add unrecognized object
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}

}
