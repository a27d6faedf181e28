package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Holds no own fields: the three labels are in the text pool, so cloning, comparison and
 * refactoring all defer to the superclass.
 */
class UITextState
	extends CommonDevelopmentObjectState
{

	//---------------------------------------------------------------------------
	//	Comparison and cloning
	//---------------------------------------------------------------------------

	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject)
	{
		if ( super.isEqualTo(object, isRootObject) == false )
		{
			return false;
		}

		return true;
	}

	public void compareTo(	DevelopmentObject sourceObject,
							DevelopmentObjectState object,
							CompareService compareService,
							boolean isRootObject )
	{
		super.compareTo( sourceObject, object, compareService, isRootObject );
	}


	/**
	 * Creates a clone of the UITextState object
	 *
	 * @return    clone of the UITextState object
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		UITextState lState = null;
		lState = (UITextState)super.clone();
		return lState;
	}

	//---------------------------------------------------------------------------
	//	Removal of references and object refactoring
	//---------------------------------------------------------------------------

	/**
	 * Removes external references to other global sub tree models of the refactored
	 * development object from its state.
	 * Implementation is inherited from {@link com.sap.ide.metamodel.core.DevelopmentObjectState}
	 * @param   innerObjectKeys list of keys of all objects inside the global model
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

	/**
	 * Refactors the state of the object. The objects state is changed based on the given clipboard service.
	 *
	 * @param clipboardService used for getting the new name of the object that has to be refactored
	 */
	public void refactor(ClipboardService clipboardService)
	{
		// mProxyRef is used once to take the new name from the clipboard service and then cleared,
		// so a second refactor keeps the name.
		if(mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

		super.refactor(clipboardService);
	}

	/**
	 * Refactors references of this state to objects within the current model.
	 *
	 * @param innerObjectKeys             list of keys of all objects inside the model
	 * @param clipboardService            used for getting new keys for objects that have to be refactored
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

	/**
	 * Checks if the state has references to the given oldReference
	 *
	 * @param  oldReference The references to be checked
	 *
	 * @return boolean      true if this state has references to the given reference
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		return false;
	}

	/**
	 * Refactors the references of the DevelopmentObjectState.
	 * The references are changed based on the information in the RefactoringService.
	 *
	 * @param  refactoringService  RefactoringService that contains the information about references to change
	 */
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}

	//---------------------------------------------------------------------------
	//	access properties
	//---------------------------------------------------------------------------

	/**
	 * Property access.
	 *
	 * @param  propertyName     name of the property to be set
	 * @param  value            the property value
	 */
	public void setProperty(String propertyName, Object value)
	{
		// "name" is set directly; every other property is passed to the superclass.
		if(propertyName.equals("name"))
		{
			setName((String)value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	/**
	 * Data access. Unrecognized states are kept as unrecognized data.
	 *
	 * @param  roleName
	 * @param  data
	 */
	public void addData(String roleName, Object data)
	{
		// States of unknown type are kept as unrecognized data so they are not dropped on save.
		if(data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else
		{
			super.addData(roleName, data);
		}
	}

}
