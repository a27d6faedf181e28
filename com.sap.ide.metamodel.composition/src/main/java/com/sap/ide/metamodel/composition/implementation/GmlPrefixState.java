/*
 * Holds the editable data of a GmlPrefix object: an optional package string, alongside the name
 * kept by the base state. isEqualTo and compareTo compare the package without failing on null, and
 * setProperty routes loaded "name" and "package" values to their setters. The package is kept as a
 * value plus a flag, and setPackage and unsetPackage keep the two in step. The
 * reference-refactoring hooks do nothing, and refactor only applies a new name taken from the
 * clipboard service.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class GmlPrefixState extends DevelopmentObjectState {




	/**
	 * Null means unset; the setters below keep this field non-null exactly when mHasPackage is
	 * true.
	 */
	private String mPackage = null;
	private boolean mHasPackage = false;



	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if(super.isEqualTo(object, isRootObject) == false) {
			return false;
		}

		GmlPrefixState lState = (GmlPrefixState) object;


		// String.valueOf turns null into "null" before equals runs, so two unset packages compare
		// equal and no NullPointerException is thrown; for example, null against "a" compares
		// "null" with "a" and returns false.
		if (! String.valueOf(mPackage).equals(String.valueOf(lState.mPackage))) {
		return false;
	}


		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		GmlPrefixState lState = (GmlPrefixState)object;

		if (! String.valueOf(mPackage).equals(String.valueOf(lState.mPackage))) {
			// The other state's value is reported as the delta value, and that value may be null
			// when its package is unset.
			compareService.addPropertyDelta(sourceObject, "package", lState.mPackage);
	}

	}

	/**
	 * Performs a clone of the object.
	 *
	 * @return copy of the object
	 */
	public Object clone() throws CloneNotSupportedException {
		// No fields of this class need extra copying here, since the package is an immutable
		// String.
		GmlPrefixState lState = (GmlPrefixState) super.clone();



		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
	}

	public void refactor(ClipboardService clipboardService) {
		// A set mProxyRef means a rename is pending; it is cleared afterwards, so a second call
		// does not rename again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName (mProxyRef));
			mProxyRef = null;
	}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
	}

	/**
	 * A GmlPrefix holds no references to refactor.
	 *
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService) {
	}



	void setPackage(String value) {
		// A null value goes through unsetPackage, so the flag is cleared too, and hasPackage
		// cannot report true while the value is null.
		if (value == null) {
			unsetPackage();
			return;
		}
		mPackage = value;
		mHasPackage = true;
	}
	String getPackage() {
		return this.mPackage;
	}
	boolean hasPackage() {
		return this.mHasPackage;
	}
	void unsetPackage() {
		this.mPackage = null;
		this.mHasPackage = false;
	}



	public void setProperty(String propertyName, Object value) {
		// propertyName must not be null, because equals is called on it; names other than "name"
		// and "package" fall through to the base class.
		if (propertyName.equals("name")) {
			setName((String)value);
		} else
		if (propertyName.equals("package")) {
			setPackage((String)value);
		} else
		super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		// UnrecognizedState data goes to addUnrecognizedData, and only other data reaches the base
		// class's addData.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}
