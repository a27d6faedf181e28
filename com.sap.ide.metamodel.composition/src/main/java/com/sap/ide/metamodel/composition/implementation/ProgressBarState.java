/*
 * Holds a progress bar's progressbarColor property as part of its state, on top of
 * ReadonlyControlState. Each override first runs the superclass logic, then handles the color. The
 * color is stored with a has-flag. setProperty sends the name "progressbarColor" to the typed
 * setter and passes every other name up, so generic loaders and typed callers end up in the same
 * fields. Equality and delta reporting look at the color only after the superclass has compared
 * the inherited properties.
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

class ProgressBarState extends ReadonlyControlState {
	// *** Property progressbarColor
	private  String mProgressbarColor = null;
	/**
	 * The setters keep this flag true exactly when mProgressbarColor is non-null. Passing null to
	 * setProgressbarColor resets both fields.
	 */
	private  boolean mHasProgressbarColor = false;
	
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
	
		if (!super.isEqualTo(object, isRootObject))
			return false;
		
		// The cast expects the other state to be a ProgressBarState. String.valueOf turns null
		// into "null", so two states with no color still compare equal instead of throwing.
		ProgressBarState lState = (ProgressBarState)object;
		
		// Property progressbarColor
		if (!String.valueOf(mProgressbarColor).equals(String.valueOf(lState.mProgressbarColor)))
			return false;
		
		return true;
	}
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
	
		super.compareTo(sourceObject, object, compareService, isRootObject);
		// When the colors differ, the delta records the other state's color, which is null if that
		// state has none.
		ProgressBarState lState = (ProgressBarState)object;
		
		// Property progressbarColor
		if (!String.valueOf(mProgressbarColor).equals(String.valueOf(lState.mProgressbarColor)))
			compareService.addPropertyDelta(sourceObject, "progressbarColor", lState.mProgressbarColor);
	}
	
	public Object clone() throws CloneNotSupportedException {
		// Nothing field-specific is copied here. The color is an immutable String, so sharing it
		// with the clone is harmless.
		ProgressBarState lState = (ProgressBarState)super.clone();
		
		return lState;
	}
	
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}
	
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference makes this state take the new name the clipboard service hands
		// out for it. The reference is then cleared, so a repeated call keeps that name. The
		// superclass refactor runs in both cases.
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
	
	void setProgressbarColor(String value){
		// Null means "unset", so it clears the value and the flag instead of storing null with the
		// flag true.
		if (value == null) {
			unsetProgressbarColor();
			return;
		}
		mProgressbarColor = value;
		mHasProgressbarColor = true;
	}
	
	String getProgressbarColor(){
		return mProgressbarColor;
	}
	
	boolean hasProgressbarColor(){
		return mHasProgressbarColor;	
	}
	
	void unsetProgressbarColor(){
		mProgressbarColor = null;
		mHasProgressbarColor = false;
	}
	
	public void setProperty(String propertyName, Object value) {
		// The name must match exactly. The value is cast to String, so a non-String value for this
		// name throws ClassCastException.
		if (propertyName.equals("progressbarColor"))
			setProgressbarColor((String)value);
		else
			super.setProperty(propertyName, value);
	}
	
	public void addData(String roleName, Object data) {
		// UnrecognizedState data is kept aside under its role through addUnrecognizedData. All
		// other data goes to the superclass.
		if (data instanceof UnrecognizedState) // --> unrecognized
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}
}
