/*
 * Holds the saved state of a plug element and adds one reference to a port on top of the inherited
 * element state. That reference is filled in three ways: by loading through addData with the role
 * "Port", by setReferenceVariable for the relation named "Port", or by setPort. getPort reads it
 * back. During clipboard paste and refactoring the reference is dropped, rewritten or checked for
 * matches, in each case after the superclass has handled its own references.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

abstract class PlugState extends ElementState
{
	/**
	 * Reference to the port this plug points at; null until setPort, setReferenceVariable or
	 * addData supplies one.
	 */
	private ReferenceManager.Reference mPortRef = null;
	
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
		PlugState lState = (PlugState)super.clone();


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
			// The proxy reference is cleared before super.refactor runs, so the inherited step
			// sees no pending proxy reference and a second call does not rename again.
			mProxyRef = null;
		}
		
		super.refactor(service);
    }
    
	public void refactorInnerReferences(ArrayList innerRefObjectKeys, ClipboardService service)
	{
		super.refactorInnerReferences(innerRefObjectKeys,service);

		// The port reference is dropped when the clipboard service excludes it. Otherwise it is
		// rewritten only when its reference string is among the keys of the objects pasted
		// together, so a port outside that set keeps its old reference.
		if (mPortRef != null)
		{
			if (service.isExcluded(mPortRef))
			{
				mPortRef = null;
			}
			else
			{
				if (innerRefObjectKeys.contains(mPortRef.toReferenceString()))
					mPortRef = service.refactor(mPortRef);
			}
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
	{
		if (super._hasReferencesToRefactor(reference))
		{
			return true;
		}

		// This is a prefix match on reference strings: for a given reference "A", port references
		// "A" and "AB" both count as needing refactoring.
		if (mPortRef != null && mPortRef.toReferenceString().startsWith(reference.toReferenceString()))
		{
			return true;
		}

		return false;
	}

    public void refactorReferences(RefactoringService service)
    {
    	super.refactorReferences(service);

		if (mPortRef != null)
		{
			mPortRef = service.refactor(mPortRef);
		}
	}

    
	public void setReferenceVariable(Relation type, ReferenceManager.Reference value)
	{
		if (type.getName().equals("Port"))
		{
			mPortRef = value;
		}
		else
			super.setReferenceVariable(type, value);
	}

	ReferenceManager.Reference getPort()
	{
		return mPortRef;
	}

	void setPort(ReferenceManager.Reference value)
	{
		mPortRef = value;
	}

	public void setProperty(String name, Object value)
	{


		super.setProperty(name, value);
	}

	public void addData(String roleName, Object data)
	{
		// The UnrecognizedState test comes first, so such data is stored as unrecognized even
		// under the role "Port". Other data under "Port" must be a ReferenceManager.Reference, or
		// the cast throws ClassCastException.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);


		else if (roleName.equals("Port"))
		{
			setPort((ReferenceManager.Reference)data);
		}


		else
			super.addData(roleName, data);
	}

}
