/*
 * Holds the data for DtDb2UdbAs400ViewPropertyProxy. It adds no fields of its own, so equality,
 * comparison, cloning and removal of external references are left to CommonDevelopmentObjectState.
 * It does three things itself. During refactoring it renames itself from the clipboard service
 * while a proxy reference is set. It sends the "name" property to setName. It stores
 * UnrecognizedState data separately through addUnrecognizedData.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

class DtDb2UdbAs400ViewPropertyState
	extends CommonDevelopmentObjectState
{
	/*---------------------------------------------------------------------------
	 * DevelopmentObjectState methods
	 *---------------------------------------------------------------------------*/

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		
		// The superclass result decides equality, since there are no extra fields here.
		if (!super.isEqualTo(object, isRootObject))
			return false;

		DtDb2UdbAs400ViewPropertyState lState = (DtDb2UdbAs400ViewPropertyState) object;
			
		return true;
	}

	/**
	 * Implements the comparison.
	 *
	 * @param sourceObject
	 * @param object
	 */
	public void compareTo(DevelopmentObjectProxy sourceObject, DevelopmentObjectState object, CompareService compareContext, boolean isRootObject)
	{
		// Comparison covers only the inherited data; nothing is added for this type.
		super.compareTo(sourceObject, object, compareContext, isRootObject);

		DtDb2UdbAs400ViewPropertyState lState = (DtDb2UdbAs400ViewPropertyState) object;

		// TODO: implement for references
	}

	public Object clone() throws CloneNotSupportedException
	{
		// The cast confirms the clone returned by the superclass has this class.
		return (DtDb2UdbAs400ViewPropertyState) super.clone();
	}

	/*---------------------------------------------------------------------------
	 * CloneableInternalReferences methods
	 *---------------------------------------------------------------------------*/

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

	/*---------------------------------------------------------------------------
	 * CloneableRefactorableInternalReferences methods
	 *---------------------------------------------------------------------------*/

	public void refactor(ClipboardService clipboardService)
	{
		// With a proxy reference present, the name becomes the clipboard service's new name for
		// it. Clearing the reference afterwards stops a repeated call from renaming again; the
		// superclass refactoring then runs.
		if (mProxyRef != null)
		{
			// Take over the new name provided by the clipboard service
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	/**
	 * Delegates to the superclass only.
	 * @param innerObjectKeys innerObjectKeys
	 * @param clipboardService Provides the new reference objects
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/*---------------------------------------------------------------------------
	 * CloneableRefactorableExternalReferences methods
	 *---------------------------------------------------------------------------*/

	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		// Reports true only when the superclass does; no references are added here.
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		// No callback methods currently
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		// No callback methods currently
	}

	/*---------------------------------------------------------------------------
	 * CommonDevelopmentObjectState methods
	 *---------------------------------------------------------------------------*/

	public void setProperty(String propertyName, Object value)
	{
		// A "name" value that is not a String throws ClassCastException; other property names are
		// handled by the superclass.
		if (propertyName.equals("name"))
		{
			this.setName((String) value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data)
	{
		// UnrecognizedState objects are stored under their role via addUnrecognizedData; any other
		// data goes to the superclass.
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
