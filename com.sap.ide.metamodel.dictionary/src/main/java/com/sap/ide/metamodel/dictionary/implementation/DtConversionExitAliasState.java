/*
 * Holds the data of a conversion exit alias: an optional className property, tracked with a set
 * flag, on top of the common development object state. Parsed properties arrive through
 * setProperty and child data through addData. Comparison, refactoring and cloning call the
 * superclass first and then handle className.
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

class DtConversionExitAliasState extends CommonDevelopmentObjectState
{
	private String mClassName = null;
	/**
	 * True only while mClassName holds a non-null value; setClassName(null) and unsetClassName
	 * clear both fields together.
	 */
	private boolean mHasClassName = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}

		DtConversionExitAliasState lState = (DtConversionExitAliasState)object;

		// String.valueOf turns null into the text "null", so two unset class names compare equal
		// without a separate null check.
		if (!String.valueOf(this.mClassName).equals(String.valueOf(lState.mClassName)))
		{
			return false;
		}

		return true;
	}

	/**
	 * Do the state comparison. The actual compare result is the result of CompareService.
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

		super.compareTo(sourceObject, object, compareService, isRootObject);

		DtConversionExitAliasState lState = (DtConversionExitAliasState)object;

		if (!String.valueOf(this.mClassName).equals(String.valueOf(lState.mClassName)))
		{
			// The delta carries the other state's value, which is null when that side has no class
			// name.
			compareService.addPropertyDelta(sourceObject, "className", lState.mClassName);
		}

	}

	public Object clone() throws CloneNotSupportedException
	{
    	DtConversionExitAliasState lState = (DtConversionExitAliasState) super.clone();

		return lState;
  	}

	public void removeExternalReferences(ArrayList innerObjectKeys) {
	    super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService) {

		// mProxyRef is cleared after the rename so a later refactor call does not rename again;
		// the rename happens before the superclass step runs.
		if(this.mProxyRef != null) {
			this.setName(clipboardService.getNewName(this.mProxyRef));
			this.mProxyRef = null;
		}

		super.refactor(clipboardService);

  	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

  	}

  	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference)) {
			return true;
		}

  		return false;
  	}

	public void refactorReferences(RefactoringService refactoringService)
	{
	    super.refactorReferences(refactoringService);

  	}

	void setClassName(String value)
	{
		// Null is not stored as a value; it resets the property, so hasClassName turns false.
		if (value == null)
		{
			this.unsetClassName();
			return;
		}
		this.mClassName = value;
		this.mHasClassName = true;
	}
	String getClassName()
	{
		return this.mClassName;
	}
	boolean hasClassName()
	{
		return this.mHasClassName;
	}
	void unsetClassName()
	{
		this.mClassName = null;;
		this.mHasClassName = false;
	}

	public void setProperty(String propertyName, Object value) {
		// Values arrive as Object and are cast to String, so a non-String value for className or
		// name throws ClassCastException; any other property name goes to the superclass.
		if( propertyName.equals("className") ) {
			this.setClassName((String) value);
		} else
		if( propertyName.equals("name") ) {
			this.setName((String) value);
		} else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data) {
		/*
		 * xml-parser may find a unrecognized tag and ask for a new
		 * state for it, add that one right away,
		 * keeping its content for roundtripping
		 */
		if (data instanceof UnrecognizedState) {
			this.addUnrecognizedData(roleName, data);
		} else
		super.addData(roleName, data);
	}

}
