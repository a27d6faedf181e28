/*
 * Holds the stored state of a usage from one controller of another: an ordered list of context
 * mappings and two references, to a component usage and to the used controller. Parsing fills it
 * through addData, which also accepts the two references, while every property goes straight to
 * EventSourceState. The copy and rename passes mirror the controller state: clone deep-copies the
 * mappings, refactor renames this object and drops excluded mappings, refactorInnerReferences
 * rewrites or clears the two references, and refactorReferences hands them to the refactoring
 * service.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class ControllerUsageState extends EventSourceState
{
	// references
	private OrderedStateCollection mContextMappings = null;

	// reference variables
	private Reference mComponentUsageRef = null;
	private Reference mUsedControllerRef = null;

	/**
	 * Created on first access; hasContextMapping checks for the object without creating it, and
	 * freeContextMappingsCollection drops it again.
	 */
	OrderedStateCollection getContextMappingsCollection()
	{
		if (mContextMappings == null)
		{
			mContextMappings = new OrderedStateCollection();
		}
		return mContextMappings;
	}

	boolean hasContextMapping()
	{
		return mContextMappings != null;
	}
	
	void freeContextMappingsCollection()
	{
		mContextMappings = null;
	}
	
	/**
	 * Neither the mappings nor the two references are compared in this class, so equality rests
	 * entirely on the superclass.
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if(!super.isEqualTo(object, isRootObject))
		{
			return false;
		}
		return true;
	}

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Only the mapping collection is deep-copied; the two reference fields come over from
		// super.clone unchanged.
		ControllerUsageState lState = (ControllerUsageState) super.clone();
		if(mContextMappings != null)
		{
			lState.mContextMappings = new OrderedStateCollection();
			Iterator it = mContextMappings.iterator();

			while(it.hasNext())
			{
				lState.mContextMappings.add(((ContextElementMappingState)it.next()).clone());
			}
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
		// Only the mappings are visited; unlike the view link in ControllerState, the two
		// references are not cleared in this method.
		if(mContextMappings != null)
		{
			Iterator it = mContextMappings.iterator();
			
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
		}
	}

	public void refactor(ClipboardService clipboardService)
	{
		// Takes only a new name from the clipboard service, with no package, then clears the proxy
		// reference so the rename runs once.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName( mProxyRef )); 
			mProxyRef = null;
		}
		super.refactor(clipboardService);
		if(mContextMappings != null)
		{
			Iterator it = mContextMappings.iterator();
			while(it.hasNext())
			{
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				if (clipboardService.isExcluded(lState.getProxyReference()))
				{
				  it.remove();
				}
				else
				{
			  	lState.refactor(clipboardService);
				}
			}
		}
	}

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		if(mContextMappings != null)
		{
			Iterator it = mContextMappings.iterator();
			while(it.hasNext())
			{
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
		// Each reference is cleared when excluded, rewritten only when its reference string is
		// among innerObjectKeys, and otherwise left pointing at its original target.
		if (mComponentUsageRef != null)
		{
			if (clipboardService.isExcluded(mComponentUsageRef))
			{
				mComponentUsageRef = null;
			}
			else if (innerObjectKeys.contains(mComponentUsageRef.toReferenceString()))
			{
				mComponentUsageRef = clipboardService.refactor(mComponentUsageRef);
			}
		}
		if (mUsedControllerRef != null)
		{
			if (clipboardService.isExcluded(mUsedControllerRef))
			{
				mUsedControllerRef = null;
			}
			else if (innerObjectKeys.contains(mUsedControllerRef.toReferenceString()))
			{
				mUsedControllerRef = clipboardService.refactor(mUsedControllerRef);
			}
		}
	}
	public boolean _hasReferencesToRefactor(Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		// Prefix match on reference strings, so a reference to an object nested under oldReference
		// also needs refactoring.
		if (mComponentUsageRef != null && mComponentUsageRef.toReferenceString().startsWith(oldReference.toReferenceString()))
		{
			return true;
		}
		if (mUsedControllerRef != null && mUsedControllerRef.toReferenceString().startsWith(oldReference.toReferenceString()))
		{
			return true;
		}
		return false;
	}	
	
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		// Both references are passed to the refactoring service whenever they are non-null,
		// regardless of exclusion.
		if (mComponentUsageRef != null)
		{
			mComponentUsageRef = refactoringService.refactor(mComponentUsageRef);
		}
		if (mUsedControllerRef != null)
		{
			mUsedControllerRef = refactoringService.refactor(mUsedControllerRef);
		}
	}

	public void setReferenceVariable(Relation relation, Reference reference)
	{
		if (relation.getName().equals("ComponentUsage"))
		{
			mComponentUsageRef = reference;
		}
		else if (relation.getName().equals("UsedController"))
		{
			mUsedControllerRef = reference;
		}
		else 
		{
			super.setReferenceVariable(relation, reference);
		}
	}

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection != (MetamodelCollection)null)
		{
			return lCollection;
		}

		return null;
	}
	
	public boolean hasReference(Relation relation)
	{
		boolean result = super.hasReference(relation);
		if (result == true)
		{
			return true;
		}
		return false;
	}

	Reference getComponentUsage()
	{
		return mComponentUsageRef;
	}
	
	void setComponentUsage(Reference reference)
	{
		mComponentUsageRef = reference;
	}
	
	Reference getUsedController()
	{
		return mUsedControllerRef;
	}
	
	void setUsedController(Reference reference)
	{
		mUsedControllerRef = reference;
	}
	
	/**
	 * This class adds no properties of its own, so every name is handled by EventSourceState.
	 */
	public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	}
                    
	public void addData(String roleName, Object data)
	{
		// UnrecognizedState wins over any role name. ContextMappings appends to the collection,
		// while the two reference roles replace the value already held.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("ContextMappings"))
		{
			getContextMappingsCollection().add(data);
		}
		else if (roleName.equals("ComponentUsage"))
		{
			setComponentUsage((Reference) data);
		}
		else if (roleName.equals("UsedController"))
		{
			setUsedController((Reference) data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}
}
