/*
 * Holds the stored data of a check result annotation: the name from the base state and the ignore
 * reason as a raw string, plus a flag that tells whether it was ever set. Values arrive through
 * setProperty during loading and through setIgnoreReason from the proxy. Beyond the base-class
 * checks, equality and comparison look only at the ignore-reason string.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

// --------------------------------------------------------------------------------
// CLASS: CheckResultAnnotationState
//
// CLASS PATTERN: STATE
// --------------------------------------------------------------------------------
class CheckResultAnnotationState extends DevelopmentObjectState
{
	/**
	 * Starts with the same default the meta class declares, so a state never given a value still
	 * reports a reason.
	 */
	private String mIgnoreReason = "exception_approved";

	/**
	 * Becomes true on any call to setIgnoreReason, even one that stores the default, and stays
	 * true; it is not part of equality.
	 */
	private boolean mHasIgnoreReason = false;

	// ------------------------- STANDARD METHODS ------------------------------

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (! super.isEqualTo(object, isRootObject))
		{
			return false;
		}

		CheckResultAnnotationState lState = (CheckResultAnnotationState) object;
		
		// String.valueOf makes two null reasons compare equal as "null" instead of throwing.
		if (! String.valueOf(mIgnoreReason).
			equals(String.valueOf(lState.mIgnoreReason)))
		{
			return false;
		}

		return true;
	}

	public void compareTo(DevelopmentObject sourceObject,
		DevelopmentObjectState object,
		CompareService compareService,
		boolean isRootObject)
	{
		CheckResultAnnotationState lState = (CheckResultAnnotationState) object;
		
		if (! String.valueOf(mIgnoreReason).
			equals(String.valueOf(lState.mIgnoreReason)))
		{
			// The delta carries the other state's value converted to the enum.
			compareService.addPropertyDelta(sourceObject, "ignoreReason",
				CheckResultIgnoreReasonEnum.valueOf(lState.mIgnoreReason));
		}
	}


	public Object clone() throws CloneNotSupportedException
	{
		// The fields here are an immutable String and a boolean, so the inherited copy needs no
		// extra work.
		CheckResultAnnotationState lState = (CheckResultAnnotationState) super.clone();

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
	}

	public void refactor(ClipboardService clipboardService)
	{
		if (mProxyRef != null)
		{
			// As in the diagram state, a pasted state is renamed once through the clipboard
			// service and the proxy reference is cleared.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
	}

	void setIgnoreReason(String value) 
	{
		mIgnoreReason = value;
			// Unlike the proxy's setter, this stores the value without comparing and always sets
			// the flag.
			mHasIgnoreReason = true;
	}

	String getIgnoreReason() {return mIgnoreReason;}

	boolean hasIgnoreReason() {return mHasIgnoreReason;}
	


	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("ignoreReason"))
		{
			// check domain rules
			if(CheckResultIgnoreReasonEnum.valueOf((String)value) != null)
				setIgnoreReason((String) value);
		}
		else if (propertyName.equals("name"))
		{
			setName((String) value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}
	
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept aside; all other data goes to the superclass, since this state
		// has no roles of its own.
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
