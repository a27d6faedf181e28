/*
 * Holds a file's display name and relative location, each with a flag recording whether it was
 * set; the name itself is kept by the superclass. setProperty turns parsed values into these
 * fields, and a null passed to either setter unsets the field. isEqualTo and compareTo compare the
 * two strings after String.valueOf, so two nulls match. The state has no child states, so clone,
 * reference removal and the inner-reference pass need no extra work.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class FileState extends DevelopmentObjectState
{

	private String mDisplayName;
	/**
	 * True only after a non-null display name was set; unsetDisplayName clears it together with
	 * the value.
	 */
	private boolean mHasDisplayName;
	private String mRelativeLocation;
	private boolean mHasRelativeLocation;


	/**
	 * Creates empty state
	 */
	public FileState()
	{
		mDisplayName = null;
		mHasDisplayName = false;
		mRelativeLocation = null;
		mHasRelativeLocation = false;
	}

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
			return false;

		FileState lState = (FileState)object;

		// String.valueOf maps null to the text null, so two unset display names are equal.
		if(!(String.valueOf(mDisplayName).equals(String.valueOf(lState.mDisplayName))))
			return false;

		if(!(String.valueOf(mRelativeLocation).equals(String.valueOf(lState.mRelativeLocation))))
			return false;

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		FileState lState = (FileState)object;
		// Adds one delta per differing property with the other state's value; e.g. display names a
		// and b give one displayName delta carrying b.
		if(!(String.valueOf(mDisplayName).equals(String.valueOf(lState.mDisplayName))))
		{
			compareService.addPropertyDelta(sourceObject, "displayName", lState.mDisplayName);
		}
		if(!(String.valueOf(mRelativeLocation).equals(String.valueOf(lState.mRelativeLocation))))
		{
			compareService.addPropertyDelta(sourceObject, "relativeLocation", lState.mRelativeLocation);
		}
	}

	public Object clone() throws java.lang.CloneNotSupportedException
	{
		// Every field is a string or boolean, so the field copy from super.clone is enough.
		FileState lState = (FileState)super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
	}

	public void refactor(ClipboardService clipboardService)
	{
		// Swaps the name for the one the clipboard service returns for the proxy reference and
		// clears the reference, so repeat calls keep that name.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	}

	public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
	}

	void setDisplayName(String newData)
	{
		if(newData == null)
		{
			unsetDisplayName();
			return;
		}
		mDisplayName = newData;
		mHasDisplayName = true;
	}

	String getDisplayName()
	{
		return(mDisplayName);
	}

	boolean hasDisplayName()
	{
		return(mHasDisplayName);
	}

	void unsetDisplayName()
	{
		mDisplayName = null;
		mHasDisplayName = false;
	}

	void setRelativeLocation(String newData)
	{
		if(newData == null)
		{
			unsetRelativeLocation();
			return;
		}
		mRelativeLocation = newData;
		mHasRelativeLocation = true;
	}

	String getRelativeLocation()
	{
		return(mRelativeLocation);
	}

	boolean hasRelativeLocation()
	{
		return(mHasRelativeLocation);
	}

	void unsetRelativeLocation()
	{
		mRelativeLocation = null;
		mHasRelativeLocation = false;
	}

	/**
	 * A property named here is set on this state; any other goes to the superclass.
	 */
	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("displayName"))
				setDisplayName((String)value);
		else if (propertyName.equals("name"))
				setName((String)value);
		else if (propertyName.equals("relativeLocation"))
				setRelativeLocation((String)value);
		else
			super.setProperty(propertyName, value);
	}

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept under its role; everything else goes to the superclass, since
		// a file has no roles of its own.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}

}
