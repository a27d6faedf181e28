/*
 * Saved state of a port, with no fields of its own beyond the inherited configurable state. Apart
 * from the rename step in refactor and the handling of unrecognized data in addData, each method
 * passes straight to the superclass.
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

abstract class PortState extends ConfigurableState
{
	public boolean isEqualTo(DevelopmentObjectState state, boolean strict)
	{
		if (!super.isEqualTo(state,strict))
			return false;


		return true;
	}

	public void compareTo(DevelopmentObject object, DevelopmentObjectState state, CompareService service, boolean strict)
	{
		super.compareTo(object,state,service,strict);


	}

	public Object clone() throws CloneNotSupportedException
	{
		PortState lState = (PortState)super.clone();


		return (lState);
	}

	public void removeExternalReferences(ArrayList innerRefObjectKeys)
	{
		super.removeExternalReferences(innerRefObjectKeys);




	}

	public void refactor(ClipboardService service)
	{
		// take over the new name assigned by the clipboard service
		if (mProxyRef != null)
		{
			setName(service.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
		super.refactor(service);
    }
    
	public void refactorInnerReferences(ArrayList innerRefObjectKeys, ClipboardService service)
	{
		super.refactorInnerReferences(innerRefObjectKeys,service);


	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
	{
		if (super._hasReferencesToRefactor(reference))
		{
			return true;
		}


		return false;
	}

    public void refactorReferences(RefactoringService service)
    {
    	super.refactorReferences(service);


	}

    
	public void setProperty(String name, Object value)
	{


		super.setProperty(name, value);
	}

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is set aside whatever its role; all other data goes to the superclass.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);


		else
			super.addData(roleName, data);
	}

}
