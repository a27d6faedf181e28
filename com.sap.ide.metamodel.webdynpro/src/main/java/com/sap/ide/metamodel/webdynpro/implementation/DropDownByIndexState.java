/*
 * Holds the data behind a drop-down-by-index proxy: the size property as a string that defaults to
 * "standard", plus a flag that records whether it was ever set. Equality and comparison extend the
 * inherited checks with a size check, and comparison reports a "size" delta carrying the other
 * state's value. setProperty stores a size only when DropDownListBoxSize.valueOf returns non-null
 * for it. Refactoring first renames the state through the clipboard service, then runs the
 * inherited refactor, and unrecognized data is stored apart from the base data.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownListBoxSize;

import java.util.ArrayList;

class DropDownByIndexState extends com.sap.ide.metamodel.webdynpro.implementation.AbstractDropDownByIndexState {

	/**
	 * The default matches the meta class default declared for size.
	 */
	private String mSize = "standard";
	/**
	 * Starts false and becomes true on any setSize call, even one that stores "standard" again.
	 */
	private boolean mHasSize = false;

	/**
	 * method to check weather DropDownByIndex states are equal or not
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject)) {
			return false;
		}

		DropDownByIndexState lState = (DropDownByIndexState)object;

		// String.valueOf keeps a null size from throwing; two null sizes compare equal as "null".
		if (!(String.valueOf(mSize).equals(String.valueOf(lState.mSize)))) {
			return false;
		}
		
		return true;
	}

	/**
	 * Method used to compare the DropDownByIndex states
	 */
	public void compareTo(DevelopmentObject sourceObject, 
			DevelopmentObjectState object, CompareService compareService,
			boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		DropDownByIndexState lState = (DropDownByIndexState)object;

		// Only when sizes differ is a delta added, carrying the other state's size converted to
		// the enum.
		if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
			compareService.addPropertyDelta(sourceObject, "size",
				DropDownListBoxSize.valueOf(lState.mSize));
		}

	}

	public Object clone() throws CloneNotSupportedException {
		DropDownByIndexState lState = (DropDownByIndexState)super.clone();
		
		return lState;
	}
	
	/**
	 * Removes external references of DropDownByIndex
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Renames the state to the new name of the refactored proxy, then refactors the inherited data.
	 */
	public void refactor(ClipboardService clipboardService) {

		// mProxyRef is cleared after the rename, so later refactor calls skip renaming until it is
		// set again.
		if(mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/**
	 * Refactors references within inner objects.
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * Method used to check weather references of DropDownByIndex has to be refactored
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
	
		// Returns true only when the base reports references; no size-related references are
		// checked here.
		if(super._hasReferencesToRefactor(oldReference)) return true;
		
		return false;		
	}
	
	/**
	 * Method used for References of DropDownByIndex
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}

	/**
	 * Called by the proxy with the enum's string form, and it always sets the flag.
	 */
	void setSize(String value) {
		mSize = value;
		mHasSize = true;
	}

	String getSize() {
		return mSize;
	}

	boolean hasSize() {
		return mHasSize;
	}


	public void setProperty(String propertyName, Object value) {
		if (propertyName.equals("size")) {
			// Strings for which valueOf returns null are dropped, keeping the previous size; a
			// non-String value fails the cast.
			if (DropDownListBoxSize.valueOf((String)value) != null) {
				setSize((String)value);
			}
		}
		else {
			super.setProperty(propertyName, value);
		}
	}
	public void addData(String roleName, Object data) {
		// UnrecognizedState data is kept under its role name instead of reaching the base.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);

		}
		else {
			super.addData(roleName, data);
		}
	}
}
