/*
 * Holds the string values of the two accessibility properties, each paired with a flag that
 * records whether a setter ever assigned it. The constructor sets both values to "no" with their
 * flags false. The package-level setters set both the value and the flag, and setProperty stores a
 * value only if the matching enum's valueOf gives non-null. isEqualTo and compareTo look only at
 * the values, not the flags, and compareTo reports each difference to the CompareService. The
 * clipboard and refactoring hooks delegate to the superclass; only refactor also takes a new name
 * from the clipboard service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class AccessibilityInfoState extends CommonDevelopmentObjectState {

	private String mAccessibilityCompliant;
	/**
	 * The flag becomes true on any setter call, even one that stores "no" again, so a set value
	 * can be told apart from the constructor default.
	 */
	private boolean mHasAccessibilityCompliant;
	private String mAccessibilityRelevant;
	private boolean mHasAccessibilityRelevant;

	public AccessibilityInfoState() {
		super();

		// Set initial values for properties
		mAccessibilityCompliant = "no";
		mHasAccessibilityCompliant = false;
		mAccessibilityRelevant = "no";
		mHasAccessibilityRelevant = false;
	}

	public boolean isEqualTo(DevelopmentObjectState object,
			boolean isRootObject) {
		// The has-flags are ignored here: a state explicitly set to "no" equals one still holding
		// the default "no". String.valueOf turns a null value into "null", so two null values
		// count as equal.
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		AccessibilityInfoState lState = (AccessibilityInfoState) object;

		// Check equality of properties by comparing the values;
		// String.valueOf() is NULL-safe.
		if (!String.valueOf(mAccessibilityCompliant).equals(
				String.valueOf(lState.mAccessibilityCompliant))) {
			return false;
		}
		if (!String.valueOf(mAccessibilityRelevant).equals(
				String.valueOf(lState.mAccessibilityRelevant))) {
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject,
			DevelopmentObjectState object, CompareService compareService,
			boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);

		AccessibilityInfoState lState = (AccessibilityInfoState) object;

		// Check equality of properties by comparing the values;
		// String.valueOf() is NULL-safe.
		if (!String.valueOf(mAccessibilityCompliant).equals(
				String.valueOf(lState.mAccessibilityCompliant))) {
			// The delta carries the other state's value, converted to the enum through valueOf.
			compareService
					.addPropertyDelta(
							sourceObject,
							"accessibilityCompliant",
							com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityComplianceEnum
									.valueOf(lState.mAccessibilityCompliant));
		}
		if (!String.valueOf(mAccessibilityRelevant).equals(
				String.valueOf(lState.mAccessibilityRelevant))) {
			compareService
					.addPropertyDelta(
							sourceObject,
							"accessibilityRelevant",
							com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityRelevanceEnum
									.valueOf(lState.mAccessibilityRelevant));
		}

	}

	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough, because the fields are strings and booleans.
		AccessibilityInfoState lState = (AccessibilityInfoState) super.clone();

		// all immutable objects like strings can be copied by the default
		// bit-wise operation of java

		return lState;
	}

	// This is a hook/interface method, called for every single object state
	// which is either
	// cloned or is loaded for beeing put on the clipboard
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	// This is a hook/interface method, called for innermost objects!
	// It prepares the reference refactoring.
	public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService) {
		// get new name
		if (mProxyRef != null) {
			// The new name comes from the clipboard service for the proxy reference. The reference
			// is then cleared, so a second call keeps the name.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	// This is a hook/interface method, called for the copyed object's root
	// state and all object's it contains!
	public void refactorInnerReferences(ArrayList innerObjectKeys,
			com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService) {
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

	void setAccessibilityCompliant(String value) {
		mAccessibilityCompliant = value;
		mHasAccessibilityCompliant = true;
	}

	String getAccessibilityCompliant() {
		return mAccessibilityCompliant;
	}

	boolean hasAccessibilityCompliant() {
		return mHasAccessibilityCompliant;
	}

	void setAccessibilityRelevant(String value) {
		mAccessibilityRelevant = value;
		mHasAccessibilityRelevant = true;
	}

	String getAccessibilityRelevant() {
		return mAccessibilityRelevant;
	}

	boolean hasAccessibilityRelevant() {
		return mHasAccessibilityRelevant;
	}

	public void setProperty(String propertyName, Object value) {
		// The value is cast to String. It is stored only when the enum's valueOf gives non-null;
		// any other value is dropped without an error. "name" is handled here, and any other
		// property name goes to the superclass.
		if (propertyName.equals("accessibilityCompliant")) {
			if (com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityComplianceEnum
					.valueOf((String) value) != null) {
				setAccessibilityCompliant((String) value);
			}
		} else if (propertyName.equals("accessibilityRelevant")) {
			if (com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityRelevanceEnum
					.valueOf((String) value) != null) {
				setAccessibilityRelevant((String) value);
			}
		} else if (propertyName.equals("name")) {
			setName((String) value);
		} else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		// UnrecognizedState data is kept aside through addUnrecognizedData instead of going to the
		// superclass's addData.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}

}
