/*
 * Holds a property bag item's value on top of ElementState. PropertyBagItemProxy reads and writes
 * it through the package-level accessors. Each override first defers to the superclass and then
 * handles value. setProperty sends the name "value" to the typed setter and everything else up, so
 * generic loading and typed access share the same fields. The value is stored with a has-flag that
 * the setters keep in step.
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

class PropertyBagItemState extends ElementState {
	// *** Property value
	private  String mValue = null;
	/**
	 * True exactly when mValue is non-null, because setValue(null) goes through unsetValue.
	 */
	private  boolean mHasValue = false;
	
	
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
	
		if (!super.isEqualTo(object, isRootObject))
			return false;
		
		// The cast expects a PropertyBagItemState. String.valueOf makes two null values compare
		// equal without a null check.
		PropertyBagItemState lState = (PropertyBagItemState)object;
		
		// Property value
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue)))
			return false;
		
		return true;
	}
	
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
	
		super.compareTo(sourceObject, object, compareService, isRootObject);
		// When the values differ, the delta carries the other state's value, which may be null.
		PropertyBagItemState lState = (PropertyBagItemState)object;
		
		// Property value
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue)))
			compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
	}
	
	public Object clone() throws CloneNotSupportedException {
		PropertyBagItemState lState = (PropertyBagItemState)super.clone();
		
		return lState;
	}
	
	public void removeExternalReferences(ArrayList innerObjectKeys) {
		super.removeExternalReferences(innerObjectKeys);
	}
	
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference is replaced by the name the clipboard service assigns to it.
		// Clearing the reference keeps a second call from renaming again, and the superclass
		// refactor runs in both cases.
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
	
	void setValue(String value){
		// Null clears the value and the flag together rather than storing null as a set value.
		if (value == null) {
			unsetValue();
			return;
		}
		mValue = value;
		mHasValue = true;
	}
	
	String getValue(){
		return mValue;
	}
	
	boolean hasValue(){
		return mHasValue;	
	}
	
	void unsetValue(){
		mValue = null;
		mHasValue = false;
	}
	
	public void setProperty(String propertyName, Object value) {
		// The name must match "value" exactly. A non-String value throws ClassCastException on the
		// cast.
		if (propertyName.equals("value"))
			setValue((String)value);
		else
			super.setProperty(propertyName, value);
	}
	
	public void addData(String roleName, Object data) {
		// UnrecognizedState data is set aside under its role. Everything else goes to the
		// superclass.
		if (data instanceof UnrecognizedState) // --> unrecognized
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}
}
