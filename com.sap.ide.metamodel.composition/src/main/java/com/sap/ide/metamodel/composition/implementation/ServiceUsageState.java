/*
 * Holds the stored state of a service usage and adds nothing of its own to ComponentUsageState:
 * equality, comparison, cloning, reference removal and the reference refactoring methods all go
 * straight to the superclass. Only two methods act differently. refactor takes a new name from the
 * clipboard before the superclass runs, and addData diverts UnrecognizedState data to the
 * unrecognized-data store.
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

class ServiceUsageState
	extends ComponentUsageState
{
	//$JL-RESOLVE$
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		return true;                                
	}

	//$JL-RESOLVE$,$JL-COLLECTION_TO_ARRAY_CONVERSION$,$JL-EXCEPTION$
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{     
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}


	//$JL-EXCEPTION$
	public Object clone()
		throws CloneNotSupportedException
	{
		return (ServiceUsageState)super.clone();
	}


	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}


	public void refactor(ClipboardService clipboardService)
	{
		// When mProxyRef is set, the clipboard service supplies the new name for it. Clearing it
		// afterwards means a second refactor call keeps the name already given.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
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


	//$JL-EXCEPTION$
	public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	}


	//$JL-EXCEPTION$
	public void addData(String roleName, Object data)
	{ 			
		// The type test comes before any role check, so UnrecognizedState data is stored under its
		// role name whatever that role is.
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
