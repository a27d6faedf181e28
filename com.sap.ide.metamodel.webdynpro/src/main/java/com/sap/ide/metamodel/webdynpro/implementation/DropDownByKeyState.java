/*
 * Holds the stored state of a drop-down-by-key element and adds a size property to the inherited
 * drop-down state. setProperty passes "size" to setSize only when DropDownListBoxSize.valueOf
 * gives a non-null value, and every other property goes to the base class. Equality and comparison
 * run the base checks first and then compare the size. A differing size is reported to the compare
 * service as a "size" property delta. On refactor, a pending proxy reference renames the state
 * through the clipboard service before the base refactor runs.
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

class DropDownByKeyState extends AbstractDropDownByKeyState {

	/**
	 * Defaults to "standard" until a size is set; mHasSize tells an explicit value apart from this
	 * default.
	 */
	private String mSize = "standard";

	private boolean mHasSize = false;

	public DropDownByKeyState() {
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if(!super.isEqualTo(object,isRootObject)){
			return false;
		}
		
		// Assumes the other state is a DropDownByKeyState; any other type that passes the base
		// check throws ClassCastException here.
		DropDownByKeyState state = (DropDownByKeyState) object;
		
		// String.valueOf turns null into "null", so two null sizes count as equal and a null size
		// never throws.
		if(!String.valueOf(mSize).equals(String.valueOf(state.mSize))){
			return false;
		}
		
		return true;
	}
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);
		
		DropDownByKeyState state = (DropDownByKeyState)object;
		
		if(!String.valueOf(mSize).equals(String.valueOf(state.mSize))){
			// The delta carries the other state's size as an enum value; for example, a
			// state.mSize of "standard" is sent as DropDownListBoxSize.valueOf("standard").
			compareService.addPropertyDelta(sourceObject, "size", DropDownListBoxSize.valueOf(state.mSize));
		}
	}
	
	public Object clone() throws CloneNotSupportedException {
		return (DropDownByKeyState)super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {
		// The reference is cleared after the rename, so a second refactor call keeps the new name.
		if(mProxyRef!=null){
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef=null;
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
	
	void setSize(String value) {
		mSize = value;
		// Marks the size as set explicitly, even when the value equals the "standard" default.
		mHasSize = true;
	}

	String getSize() {
		return mSize;
	}

	boolean hasSize() {
		return mHasSize;
	}	
	

	public void setProperty(String propertyName, Object value) {
		if(propertyName.equals("size")){
			// A value for which valueOf returns null is ignored and leaves mSize and mHasSize
			// unchanged; a value that is not a String fails on the cast.
			if(DropDownListBoxSize.valueOf((String)value)!=null){
				setSize((String)value);
			}
		}
		else{
			super.setProperty(propertyName, value);
		}
	}
		

  public void addData(String roleName, Object data){
    // Unrecognized data goes to addUnrecognizedData, so the base class never receives it.
    if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
    	super.addData(roleName, data);
    }
  }
	
}
