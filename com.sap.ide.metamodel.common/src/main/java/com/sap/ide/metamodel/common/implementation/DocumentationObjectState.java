package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State of a documentation object; it holds no references of its own, so most reference hooks do
 * nothing.
 */
class DocumentationObjectState
	extends DevelopmentObjectState
{
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		// Equality rests entirely on the superclass; this class adds no fields of its own.
		if ( !super.isEqualTo(object, isRootObject) )
			return false;

		return true;	
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		//nothing to do here
	}

	public Object clone() throws CloneNotSupportedException
	{
		return (DocumentationObjectState)super.clone();
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		//nothing to do here
	}

	public void refactor(ClipboardService clipboardService)
	{
		// Only the name is taken from the clipboard service; the superclass refactor is never
		// called here.
		if ( mProxyRef != null )
		{
			this.setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		//nothing to do here
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		// Nothing in this state can point to another object, so no reference ever needs
		// refactoring.
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
		//nothing to do here
	}

	/**
	 * Set the value of a simple property.
	 *
	 * @param propertyName name of the property
	 * @param value        the value to set
	 */
	public void setProperty(String propertyName, Object value)
	{
		// Only "name" is handled here; every other property is passed on to the superclass.
		if ( propertyName.equals("name") )
			setName((String)value);
		else
			super.setProperty(propertyName, value);
	}

	/**
	 * Set the instance data for an aggregated object.
	 *
	 * @param roleName the role name of the aggregation
	 * @param data     the instance data to set
	 */
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept under its role name; everything else goes to the superclass.
		if ( data instanceof UnrecognizedState )
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}	
}
