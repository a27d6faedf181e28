/*
 * Plain state holder for the text of the index-property proxy, with a flag recording whether a
 * text has been set. The proxy reads and writes it through the package-private getter and setter.
 * setProperty applies delta values by property name, and isEqualTo and compareTo treat two null
 * texts as equal. During a paste, refactor renames the object at most once per pending proxy
 * reference.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

class DtOracleIndexPropertyState extends
		com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState {

	/**
	 * Text value and whether it is set; setText and unsetText keep the two in step, so a null text
	 * is always paired with false.
	 */
	private String mText = null;
	private boolean mHasText = false;

	// state equality operation
	@Override
	public boolean isEqualTo(
			com.sap.ide.metamodel.core.DevelopmentObjectState compObject,
			boolean depthFlag) {
		if (!super.isEqualTo(compObject, depthFlag)) {
			return false;
		}
		DtOracleIndexPropertyState lState = (DtOracleIndexPropertyState) compObject;
		// String.valueOf turns a null text into "null" on both sides, so two unset texts compare
		// equal without a separate null check.
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			return false;
		}
		return true;
	}

	@Override
	public void compareTo(
			DevelopmentObject compObject,
			com.sap.ide.metamodel.core.DevelopmentObjectState compObject2,
			com.sap.ide.metamodel.core.compare.CompareService compareService,
			boolean depthFlag) {
		super.compareTo(compObject, compObject2, compareService, depthFlag);
		DtOracleIndexPropertyState lState = (DtOracleIndexPropertyState) compObject2;
		// When the texts differ, the delta records the other state's text, possibly null, against
		// compObject under the property name text.
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
			compareService.addPropertyDelta(compObject, "text", lState.mText);
		}
	}

	@Override
	public Object clone() throws java.lang.CloneNotSupportedException {
		return (DtOracleIndexPropertyState) super
				.clone();
	}

	// external references
	@Override
	public void removeExternalReferences(
			java.util.ArrayList keysToDeletedObjects) {
		super.removeExternalReferences(keysToDeletedObjects);
	}

	// external reference refactoring
	@Override
	public void refactor(
			ClipboardService clipboardService) {
		// When a proxy reference is pending, the object takes the name the clipboard service gives
		// for it, and the reference is then cleared so a second call does not rename again.
		if (mProxyRef != null) {
			// rename of mdos
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	// inner refactoring of aggregated objects
	@Override
	public void refactorInnerReferences(
			java.util.ArrayList originalKeys,
			ClipboardService clipboardService) {
		super.refactorInnerReferences(originalKeys, clipboardService);
	}

	// refactor methods
	@Override
	public boolean _hasReferencesToRefactor(
			ReferenceManager.Reference reference) {
		if (super._hasReferencesToRefactor(reference)) {
			return true;
		}
		return false;
	}

	@Override
	public void refactorReferences(
			RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	// getter/setter methods

	void setText(String text) {
		// Null is treated as unset, which clears the has-text flag as well as the value.
		if (text == null) {
			unsetText();
			return;
		}

		mText = text;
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

	// method for delta objects
	@Override
	public void setProperty(String propertyName,
			Object data) {
		// Delta values are dispatched by property name and cast to String, so a non-String value
		// for name or text throws ClassCastException; unknown names go to the superclass.
		if (propertyName.equals("name")) {
			setName((String) data);
		} else if (propertyName.equals("text")) {
			setText((String) data);

		} else {
			super.setProperty(propertyName, data);
		}
	}

	// unrecognized information (from readers)
	@Override
	public void addData(String aggregation,
			Object data) {
		// Unrecognized data from readers is stored through addUnrecognizedData instead of being
		// passed to the superclass.
		if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) {
			addUnrecognizedData(aggregation, data);
		} else {
			super.addData(aggregation, data);
		}
	}
}
