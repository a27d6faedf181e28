package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/***********************************************************************
 * Contains state (data) of an instance of class OperationFeatureSet
 */
class OperationFeatureSetState extends FeatureSetState
{
	
	
	///////////////////////
	//Implementation of DevelopmentObjectState
	///////////////////////
	/**
	 * implements
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if(!super.isEqualTo(object, isRootObject)) return false;
		// The cast assumes super.isEqualTo already returned false for a state of another class; a
		// foreign state type would throw ClassCastException here.
		OperationFeatureSetState lState = (OperationFeatureSetState)object;
		
		// String.valueOf maps null to "null", so two unset names compare equal, but an unset name
		// also equals a name set to the literal text "null".
		if (!String.valueOf(mOperationName).equals(String.valueOf(lState.mOperationName)) ) return false;
		return true;
	} //End of isEqualTo()

	/**
	 * implements
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		OperationFeatureSetState lState = (OperationFeatureSetState)object;
		
		//property mOperationName
		if (!String.valueOf(mOperationName).equals(String.valueOf(lState.mOperationName))) compareService.addPropertyDelta(sourceObject, "operationName", lState.mOperationName);
	} //End of compareTo()

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		//i want a clone based on shallow copy
		OperationFeatureSetState lState = (OperationFeatureSetState)super.clone();
		//there are no mutable objects, i do not have to clone any fields
		return lState;
	} //End of clone()

	/**
	 * implements
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList)
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	} //End of removeExternalReferences()

	public void refactor(ClipboardService clipboardService)
	{
		//this state has a proxy reference, perform a name refactoring if necessary
		if (mProxyRef != null)
		{
			// The new name is fetched before mProxyRef is cleared, and clearing it makes a second
			// refactor call skip the renaming step.
			setName(clipboardService.getNewName(mProxyRef));//name refactor
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	} //End of refactor()

	/**
	 * implements
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(ArrayList, ClipboardService)
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	} //End of refactorInnerReferences()

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference)) return true;
		//handle any additional reference fields here
		return false;
	} //End of _hasReferencesToRefactor() 

	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
		//handle any additional reference fields here
	} //End of refactorReferences()


	/* Section: state attributes and relations */
	private String mOperationName = null;
	private boolean mHasOperationName = false;

	/**
	 * method for attribute OperationFeatureSet.operationName
	 */
	void setOperationName(String value)
	{
		//null unsets the attribute
		if (value == null) unsetOperationName();
		else
		{
			mOperationName = value;
			mHasOperationName = true;
		}
	} //End of setOperationName()
	String getOperationName()
	{
		return mOperationName;
	} //End of getOperationName()
	boolean hasOperationName()
	{
		return mHasOperationName;
	} //End of hasOperationName()
	void unsetOperationName()
	{
		mOperationName = null;
		mHasOperationName = false;
	} //End of unsetOperationName()


	public void setProperty(String propertyName, Object value)
	{
		// A value that is not a String throws ClassCastException here; every other property name
		// is passed to the superclass.
		if (propertyName.equals("operationName")) setOperationName((String)value);
		else super.setProperty(propertyName, value);
	} //End of setProperty()

	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept apart under its role name, so it is not dispatched to the
		// superclass's role handling.
		if (data instanceof UnrecognizedState) addUnrecognizedData(roleName, data);
		else super.addData(roleName, data);
	} //End of addData()
	

} //End of OperationFeatureSetState
