/*
 * Holds a model setting definition's state without adding any data to
 * AbstractModelSettingDefinitionState, so most methods delegate directly to it. It has two steps
 * of its own: refactor renames the state after a clipboard paste, and addData sets aside
 * unrecognized data.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ModelSettingDefinitionState extends AbstractModelSettingDefinitionState
{
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		
		


		return true;
	}

	public void compareTo(
		DevelopmentObject sourceObject,
		DevelopmentObjectState object,
		CompareService compareService,
		boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

		
	
	}

	/**
	 * No fields are added here, so nothing beyond super.clone needs copying.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ModelSettingDefinitionState lState = (ModelSettingDefinitionState)super.clone();

		

		return lState;
	}

	public void removeExternalReferences(ArrayList objectKeys)
	{

		super.removeExternalReferences(objectKeys);

		
	}

	public void refactor(ClipboardService clipboardService)
	{
		// A pending proxy reference from the clipboard becomes the assigned new name and is then
		// cleared. This makes the rename happen once, before the superclass refactoring.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	
		super.refactor(clipboardService);
	
	}

	public void refactorInnerReferences(
		ArrayList objectKeys,
		ClipboardService clipboardService)
	{super.refactorInnerReferences(objectKeys, clipboardService);
	
	
	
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

	public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	
	}

	public void addData(String roleName, Object data)
	{
		// UnrecognizedState data is stored under its role whatever the role is. All other data
		// goes to the superclass.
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
