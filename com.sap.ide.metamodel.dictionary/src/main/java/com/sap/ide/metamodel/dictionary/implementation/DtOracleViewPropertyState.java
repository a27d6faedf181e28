package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Implementation of the class DtOracleViewPropertyState&nbsp;
 *
 * <p>made from development object type '<code>DtOracleViewProperty</code>'.<br>
 * Holds the data of the proxy class <code>DtOracleViewPropertyProxy</code><br>
 */
class DtOracleViewPropertyState extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState
{
	private String mText = null;
	private boolean mHasText = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}

		DtOracleViewPropertyState lState = (DtOracleViewPropertyState)object;
		// String.valueOf maps null to "null", so a null text equals another null text, and it also
		// equals the literal text "null".
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
		{
			return false;
		}

		return true;
	}

	/**
	 * Compare two states and add deltas if necessary
	 *
	 * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

		DtOracleViewPropertyState lState = (DtOracleViewPropertyState)object;

		if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
		{
			// The delta carries the other state's value, which may be null.
			compareService.addPropertyDelta(sourceObject, "text", lState.mText);
		}
	}

	public Object clone()
	throws CloneNotSupportedException
	{
		// mText and mHasText are copied field by field by the base clone; a String needs no deep
		// copy.
		return (DtOracleViewPropertyState)super.clone();
	}

	/**
	 * @param innerObjectKeys List with objects to be ignored
	 * @see DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
	 */
	public void removeExternalReferences(java.util.ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Refactoring Object if it exists in attributes.
	 * We set a new name firstly, then call superclass refactor method.
	 *
	 * @see DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	public void refactor(ClipboardService clipboardService)
	{
		// A pending proxy reference is turned into a new name and then cleared, so the rename
		// happens once; it must run before the base refactor.
		if (mProxyRef != null)
		{
			String lNewValue = clipboardService.getNewName(mProxyRef);
			setName(lNewValue);
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}
	/**
	 * Refactoring Object which they are inside current MDO
	 *
	 * @param innerObjectKeys List with objects to be ignored
	 * @see DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
	 */
	public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * @see DevelopmentObjectState#_hasReferencesToRefactor(ReferenceManager.Reference)
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}

		return false;
	}

	/**
	 * @see DevelopmentObjectState#refactorReferences(RefactoringService)
	 */
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}

	void setText(java.lang.String value)
	{
		// Setting null is the same as unsetting: the text becomes null and hasText() returns
		// false.
		if (value == null)
		{
			unsetText();
			return;
		}
		mText = value;
		mHasText = true;
	}

	java.lang.String getText()
	{
		return mText;
	}

	boolean hasText()
	{
		return mHasText;
	}

	void unsetText()
	{
		mText = null;
		mHasText = false;
	}

	/**
	 * Set a property value depending on his name
	 *
	 * @param propertyName Name of property
	 * @param value Value for property
	 * @see DevelopmentObjectState#setProperty(String, Object)
	 */
	public void setProperty(String propertyName, Object value)
	{	
		// "name" and "text" are handled here; every other property name falls through to the base
		// class, and the casts throw on values that are not strings.
		if (propertyName.equals("name"))
		{
			setName((java.lang.String)value);
		}
		else if (propertyName.equals("text"))
		{
			setText((java.lang.String)value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * @see DevelopmentObjectState#addData(String, Object)
	 */
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept aside under its role instead of going to the base handler.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		} 
		else
		{
			super.addData(roleName, data); 
		}
	}
}
