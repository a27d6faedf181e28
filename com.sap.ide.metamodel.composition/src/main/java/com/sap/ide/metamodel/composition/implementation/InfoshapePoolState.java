/*
 * Holds the editable data of an infoshape pool on top of UnitState and adds one optional property,
 * systemName, stored as a value plus a flag telling whether it was set. Equality checks and
 * compare runs call the superclass first and then look at systemName, so a mismatch found higher
 * up stops the equality check before this level. Generic property writes reach the field through
 * setProperty. Refactoring renames a pasted object from the clipboard service before handing on to
 * the superclass.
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

class InfoshapePoolState extends UnitState {
	/**
	 * Null whenever the property is unset; read it together with mHasSystemName.
	 */
	private String mSystemName = null;
	/**
	 * True only after setSystemName received a non-null value; unsetSystemName and a null write
	 * both clear it.
	 */
	private boolean mHasSystemName = false;


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}
		// The cast assumes the superclass check already accepted an object of this same state
		// type; any other type throws ClassCastException here.
		InfoshapePoolState lState = (InfoshapePoolState)object;
		// String.valueOf turns null into text so unset names compare without a
		// NullPointerException; two unset names count as equal.
		if (!String.valueOf(mSystemName).equals(String.valueOf(lState.mSystemName))) {
			return false;
		}

		return true;
	}
    
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		InfoshapePoolState lState = (InfoshapePoolState)object;

		if (!String.valueOf(mSystemName).equals(String.valueOf(lState.mSystemName))) {
			// The delta carries the other state's value, which is null when that side has no
			// system name.
			compareService.addPropertyDelta(sourceObject, "systemName", lState.mSystemName);
		}

	}


	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
	 */
	public Object clone()  throws CloneNotSupportedException {
		// Adds no copying of its own; the two fields at this level are a String and a boolean.
		InfoshapePoolState lState = (InfoshapePoolState)super.clone();

		return lState;
	}


	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means the object was pasted and needs a fresh name from the
		// clipboard service; clearing the reference afterwards makes the rename happen once,
		// before the superclass refactors the rest.
		if (mProxyRef!=null) {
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

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
	
	
	void setSystemName(String value) {
		// A null value is treated as unsetting, so the flag never reads true with a null name.
		if (value == null) {
			unsetSystemName();
		}
		else {
		    mSystemName = value;
		    mHasSystemName = true;
		}
	}
	
	String getSystemName() {
		return mSystemName;
	}

	boolean hasSystemName() {
		return mHasSystemName;
	}

	void unsetSystemName() {
		mSystemName = null;
		mHasSystemName = false;
	}



	public void setProperty(String propertyName, Object value) {
		// Only the systemName key is handled here, and its value must be a String or null or the
		// cast throws; every other key goes to the superclass.
		if (propertyName.equals("systemName")) {
			setSystemName((String)value);
		}
		else {
		    super.setProperty(propertyName, value);
		}
	}


	public void addData(String roleName, Object data) {
		// Unrecognized payloads are kept aside through addUnrecognizedData instead of being passed
		// to the superclass.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		}
		else {
		    super.addData(roleName, data);
		}
	}


}
