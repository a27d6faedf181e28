/*
 * Holds the state shared by diagram states: the inherited name plus an ordered collection of
 * element states that is created only when first needed. Loading feeds it through setProperty and
 * addData. Cloning, reference removal and clipboard refactoring then walk the element collection
 * and apply the same step to each element, so element states are owned by the diagram state.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

// --------------------------------------------------------------------------------
// CLASS: AbstractDiagramState
//
// CLASS PATTERN: STATE
// --------------------------------------------------------------------------------
abstract class AbstractDiagramState extends DevelopmentObjectState
{
	/**
	 * Stays null until an element is added or the collection is requested, so a diagram without
	 * elements carries no collection; each loop below checks for null first.
	 */
	private OrderedStateCollection mElements = null;

	OrderedStateCollection getElementsCollection()
	{
		// Reading through this method creates an empty collection as a side effect; callers that
		// only need to know whether elements exist should use hasElement.
		if (mElements == null)
		{
			mElements = new OrderedStateCollection();
		}
		return mElements;
	}

	/**
	 * Reports whether the collection exists, not whether it holds elements: after
	 * getElementsCollection on a diagram with no elements, this returns true with zero elements.
	 */
	boolean hasElement() {return (mElements != null);} 
	/**
	 * Once the collection is dropped, the next getElementsCollection call starts a new empty
	 * collection.
	 */
	void freeElementsCollection() {mElements = null;}

	// ------------------------- STANDARD METHODS ------------------------------

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if (! super.isEqualTo(object, isRootObject))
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
	}


	public Object clone() throws CloneNotSupportedException
	{
		// The copy starts out pointing at this state's collection; giving it a new collection of
		// cloned elements keeps the copy's elements separate from this state's.
		AbstractDiagramState lState = (AbstractDiagramState) super.clone();

		if (mElements != null)
		{
			lState.mElements = new OrderedStateCollection();

			for (Iterator it = mElements.iterator(); it.hasNext();)
			{
				// Each entry is cast to DiagramElementState, so a different type in the collection
				// fails with ClassCastException; the copies are added in iteration order, so
				// element order is kept.
				lState.mElements.add(((DiagramElementState) it.next()).clone());
			}
		}

		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		if (mElements != null)
		{
			for (Iterator it = mElements.iterator(); it.hasNext();)
			{
				((DevelopmentObjectState) it.next()).
					removeExternalReferences(innerObjectKeys);
			}
		}
	}

	public void refactor(ClipboardService clipboardService)
	{
		// A set proxy reference means this state came from the clipboard and gets a new name from
		// the service; clearing it stops a second refactor call from renaming again.
		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		if (mElements != null)
		{
			for (Iterator it = mElements.iterator(); it.hasNext();)
			{
				DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

				// Excluded elements are dropped through the iterator's own remove, which is the
				// only way to delete during this loop without ConcurrentModificationException; the
				// remaining elements are refactored recursively.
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
		if (mElements != null)
		{
			for (Iterator it = mElements.iterator(); it.hasNext();)
			{
				((DevelopmentObjectState) it.next()).
					refactorInnerReferences(innerObjectKeys, clipboardService);
			}
		}
	}

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		return false;
	}

	public void refactorReferences(RefactoringService refactoringService)
	{
	}

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		return null;
	}

	public boolean hasReference(Relation relation)
	{
		return false;
	}

	public void setProperty(String propertyName, Object value)
	{
		// Only the name is handled here; any other property goes to the superclass, and a null
		// propertyName throws NullPointerException.
		if (propertyName.equals("name"))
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
		// The UnrecognizedState test comes first, so unrecognized data sent under the "Elements"
		// role is stored aside and never enters the element collection.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else if (roleName.equals("Elements"))
		{
			getElementsCollection().add(data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}
}
