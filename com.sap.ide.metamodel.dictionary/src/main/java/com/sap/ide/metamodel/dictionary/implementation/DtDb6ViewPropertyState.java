/*
 * Holds the state of a view property element that carries one optional text attribute, on top of
 * the common development object state. Loaders fill it through setProperty and addData.
 * setProperty routes "name" and "text" to setters and passes every other property to the
 * superclass. addData keeps unrecognized data aside and passes other data to the superclass.
 * Equality and delta comparison add a text check to the superclass checks, and refactoring renames
 * the object from the clipboard service while it still holds a proxy reference.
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

class DtDb6ViewPropertyState extends CommonDevelopmentObjectState
{
	// attributes
	private String  mText             = null;
	/**
	 * Stays false whenever mText is null, because setText(null) and unsetText clear both fields
	 * together.
	 */
	private boolean mHasText          = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}

		// The cast has no type check, so a state of another class reaching this point throws
		// ClassCastException; String.valueOf below maps null to "null", so two missing texts count
		// as equal.
		DtDb6ViewPropertyState lState = (DtDb6ViewPropertyState)object;

		// compare text
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
		{
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

		DtDb6ViewPropertyState lState = (DtDb6ViewPropertyState)object;

		// set delta for text
		if (!String.valueOf(mText).equals(String.valueOf(lState.mText)))
		{
			// The delta carries the other state's text, which may be null when only this side has
			// a text.
			compareService.addPropertyDelta(sourceObject, "text", lState.mText);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		DtDb6ViewPropertyState lState = (DtDb6ViewPropertyState)super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

	public void refactor(ClipboardService clipboardService)
	{
		// While a proxy reference is present, the name is replaced by the one the clipboard
		// service maps for it, and the reference is cleared before the superclass call runs.
		if (mProxyRef != null)
		{
			// change DBName of ROOT object
			setName(clipboardService.getNewName(mProxyRef));

			// make this object main
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}

		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}

	void setText(String value)
	{
		if (value == null)
		{
			unsetText();
		}
		else
		{
			mText = value;
			mHasText = true;
		}
	}

	String getText()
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

	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("name"))
		{
			setName((String) value);
		}
		else if (propertyName.equals("text"))
		{
			// A null value reaches unsetText through setText and clears the flag; a value that is
			// not a String throws ClassCastException.
			setText((String)value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is stored under its role name instead of being passed to the
		// superclass.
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
