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

/**
 * State of a DtSybaseViewProperty, holding its text property.
 */
class DtSybaseViewPropertyState extends CommonDevelopmentObjectState {

	// Attribute Members------------------------------------------------------------------------------------------------------------------------------
	// Property text
	private java.lang.String mText = null;
	/**
	 * Distinguishes an explicitly set text from the unspecified default; set to true only by a
	 * non-null setText.
	 */
	private boolean mHasText = false;

	// Methods----------------------------------------------------------------------------------------------------------------------------------------

	// Constructors
	/**
	 * Creates an empty state.
	 */
	DtSybaseViewPropertyState() {
		super();
	}

	/**
	 * Compares two states
	 */
	@Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

		boolean lResult;
		lResult = super.isEqualTo(object, isRootObject);
		if (!lResult)
			return false;

		DtSybaseViewPropertyState lState = (DtSybaseViewPropertyState) object;

		// Property: mText
		lResult = String.valueOf(mText).equals(String.valueOf(lState.mText));
		if (lResult)
			;
		else
			return false;

		return true;
	}

	/**
	 * Compares two states
	 */
	@Override
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
			boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);

		DtSybaseViewPropertyState lState = (DtSybaseViewPropertyState) object;

		// Property: mText
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
			compareService.addPropertyDelta(sourceObject, "text", lState.mText);
	}

	// Clipboard Methods----------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * This method is overwritten to handle the internal state.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Only a shallow clone; the String text is immutable, so sharing it between clones is
		// harmless.
		return (DtSybaseViewPropertyState) super.clone();
	}

	@Override
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Renames this object with the new name provided by the clipboard service
	 * and then refactors via the super class.
	 */
	@Override
	public void refactor(ClipboardService clipboardService) {
		// The rename happens once: mProxyRef is cleared afterwards, so a second refactor call
		// leaves the name unchanged.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/**
	 * Refactors all internal references within this object, by which means this
	 * DevelopmentObject has been associated with other DevelopmentObject's of this
	 * tree.
	 */
	@Override
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	// Service Methods---------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Overrides the corresponding method of the super class.
	 */
	@Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}

	@Override
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	// text
	void setText(java.lang.String value) {
		// A null value unsets the text instead of storing null, so hasText becomes false.
		if (value == null) {
			unsetText();
			return;
		}
		DtSybaseViewPropertyState.this.mText = value;
		mHasText = true;
	}

	// text
	java.lang.String getText() {
		return DtSybaseViewPropertyState.this.mText;
	}

	// unspecified value property support
	// text -------------
	boolean hasText() {
		return mHasText;
	}

	void unsetText() {
		mText = null;
		mHasText = false;
	}

	// generic property access support ---------------
	/**
	 * This method is overwritten to enable repository read operations.
	 */
	@Override
	public void setProperty(String propertyName, Object value) {
		// Repository reads route "name" and "text" here; any other property name is passed to the
		// super class.
		if (propertyName.equals("name"))
			setName((String) value);
		else if (propertyName.equals("text"))
			setText((String) value);
		else
			super.setProperty(propertyName, value);
	}
	
	// generic aggregation support ---------------
	/**
	 * This method is overwritten to enable repository read operations.
	 */
	@Override
	public void addData(String roleName, Object data) {
		// Unrecognized data is kept aside rather than passed on, so unknown roles read from the
		// repository are preserved.
		if (data instanceof UnrecognizedState) {
			this.addUnrecognizedData(roleName, data);
			return;
		}
		super.addData(roleName, data);
	}

}
