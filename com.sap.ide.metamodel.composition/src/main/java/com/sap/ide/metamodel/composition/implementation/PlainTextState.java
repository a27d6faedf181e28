/*
 * State holder for PlainText that has no fields of its own, so equality, comparison, cloning and
 * reference handling all defer to ReadonlyControlState. Only refactor and addData add behaviour:
 * refactor renames a pasted root object once, and addData keeps unrecognized data apart.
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

class PlainTextState extends ReadonlyControlState
{

	/**
	 * Equal exactly when the superclass chain says so, because there are no fields here to
	 * compare.
	 */
	public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
	{
		if ( !super.isEqualTo(object, isRootObject) )
		{
			return false;
		}

		return true;
	} // isEqualTo


	public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
	{		
		// compare superclass chain
		super.compareTo(sourceObject, object, compareService, isRootObject);

		
		
		
	}// compareTo

	public Object clone() throws CloneNotSupportedException
	{
		// The superclass clone covers the whole copy, because this class adds no fields.
		PlainTextState lState = (PlainTextState)super.clone();
		
		

		return lState;
	} // clone

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);

		
		
	} // removeExternalReferences

	/**
	 * When mProxyRef is set, the name is replaced by the one the clipboard service assigns to that
	 * proxy. The reference is then cleared, so a second refactor call leaves the name alone. The
	 * superclass refactor runs in both cases.
	 */
	public void refactor(ClipboardService clipboardService)
	{
		// Rename root object
		if ( mProxyRef!= null ) 
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}			

		super.refactor(clipboardService);

		
		
	} // refactor
 

	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

		
		
	} // refactorInnerReferences

	/**
	 * True only when the superclass chain finds references to the old reference, since this class
	 * holds none of its own.
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		// Call superclass chain
		if ( super._hasReferencesToRefactor(oldReference) )
		{
			return true;
		}

		
		

		return false;
	} // _hasReferencesToRefactor

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);

		
		
	} // refactorReferences



	//------------------------------------------------------------------------
	// Get data from GML
	//------------------------------------------------------------------------
	public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	} // setProperty

	public void addData(String roleName, Object data)
	{
		// Data of type UnrecognizedState is stored under its role without interpretation; every
		// other kind goes to the superclass.
		if ( data instanceof UnrecognizedState )
		{
			// Unrecognized data is kept as is
			addUnrecognizedData(roleName, data);
		}
		else
		{
			super.addData(roleName, data);				
		}
	} // addData



}
