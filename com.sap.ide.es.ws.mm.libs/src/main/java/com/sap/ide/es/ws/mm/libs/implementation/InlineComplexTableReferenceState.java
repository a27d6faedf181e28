package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State for an inline complex table reference. It holds no own attributes; all data and comparison
 * live in TypeReferenceState.
 */
class InlineComplexTableReferenceState extends TypeReferenceState
{
	//
	//Metamodel Interface
	//

	/**
	 * Compares two InlineComplexTableReferenceStates proxies. Must be called by
	 * the next higher level.
	 * 
	 * @return true, if attributes of development object are equal; false,
	 *         otherwise
	 */
	public boolean isEqualTo(final DevelopmentObjectState object,
							 final boolean compareAfterActivation)
	{
		// No own attributes, so equality is exactly the supertype's equality.
		if (!super.isEqualTo(object, compareAfterActivation))
		{
			return false;
		}

		return true;
	}

	/**
	 * Compares this InlineComplexTableReferenceState with object and saves the
	 * comparison result in the comparator. Must be called by the next higher
	 * level.
	 */
	public void compareTo(final DevelopmentObject sourceObject,
						  final com.sap.ide.metamodel.core.DevelopmentObjectState object,
						  CompareService service,
						  boolean compareAfterActivation)
	{
        super.compareTo(sourceObject, object, service, compareAfterActivation);
	}

	//
	//Java - Interface
	//
	

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{        
		InlineComplexTableReferenceState result = (InlineComplexTableReferenceState) super.clone();        
		return result;
	}

	
	/**
	 * Prepares the cloning of this development object (IDR). All references to
	 * the cloning aggregation root and references having the cloned
	 * aggregation root as source are removed in the cloned State. Calls all
	 * the same methods in the children.
	 */
	public void removeExternalReferences(final ArrayList remainingChildrenKeys)
	{
        super.removeExternalReferences(remainingChildrenKeys);
	}


	/**
	 * Refactors the references referring any of the aTo objects.
	 */
	public void refactor(final ClipboardService aClipboardService)
	{

		// The name is taken from the clipboard service's new name for the referenced proxy. The
		// reference is then cleared so a second refactor call does not rename again.
		if (mProxyRef != null)
		{
			setName(aClipboardService.getNewName(mProxyRef));
			// ensure that the attribute is set to null again
			mProxyRef = null;
		}

        super.refactor(aClipboardService);
	}

	
	/**
	 * Refactors the references inside the children referring any of the aTo
	 * objects.
	 */
	public void refactorInnerReferences(final ArrayList aToAggregations,
										final ClipboardService aClipboardService)
	{
        super.refactorInnerReferences(aToAggregations, aClipboardService);
	}
    

	
	/**
	 * Inspects the relations ("references") and states ("attributes") for
	 * non-existing references taking aOldReference into account.
	 * 
	 * @return - <code>true</code> if there are non-existing references to repair
	 */
	public boolean _hasReferencesToRefactor(final ReferenceManager.Reference aOldReference)
	{
		if (super._hasReferencesToRefactor(aOldReference))
		{
			return true;
		}

		return false;
	}

	
	/**
	 * Repairs non-existing references using the refactoring service as a
	 * repository of replacement (new) objects.
	 */
	public void refactorReferences(final RefactoringService aRefactoringService)
	{
        super.refactorReferences(aRefactoringService);
	}

    
	public void setProperty(String name, Object value)
	{
        super.setProperty(name, value);
	}

    
	public void addData(String role, Object object)
	{
		// Unknown data is kept apart, so it is preserved instead of being handed to the
		// supertype's typed handling.
		if (object instanceof UnrecognizedState)
		{
			addUnrecognizedData(role, object);
		}
		else
		{
			super.addData(role, object);
		}
	}


}
