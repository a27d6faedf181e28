/*
 * Holds the state of a RadioGrp object; it has no fields of its own and passes comparison, cloning
 * and reference handling to SelectionControlState. Only refactor and addData add behaviour:
 * renaming from the clipboard and routing unrecognized data.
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

/**
 * State object for radio grp
 * 
 */
class RadioGrpState extends SelectionControlState
{
		

	/**
	 * {@inheritDoc}
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
     	//Call isEqualTo method of parent class
 		if (!(super.isEqualTo(object, isRootObject))) {
 			return false;
 		}

		// With no fields of its own, equality is decided entirely by the superclass check above.
		return true;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
    
	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// The superclass does the copying; the cast only checks that the copy is a RadioGrpState.
		return (RadioGrpState)super.clone();
	}
    
    
	/**
	 * {@inheritDoc}
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void refactor(ClipboardService clipboardService)
	{
		// When mProxyRef is set, the state takes the new name that the clipboard service gives
		// that proxy. Clearing the field makes a later call skip the rename. The superclass
		// refactor runs in both cases.
		if(mProxyRef != null){
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
	    super.refactor(clipboardService);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	

	/**
	 * {@inheritDoc}
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference)) return true;
 
		return false;
	}
	

	/**
	 * {@inheritDoc}
	 */
	public void refactorReferences(RefactoringService refactoringService)
	{
	    super.refactorReferences(refactoringService);

	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	}
    
    
	/**
	 * {@inheritDoc}
	 */
	public void addData(String roleName, Object data)
	{
        // UnrecognizedState data is stored through addUnrecognizedData instead of the superclass
        // path; all other data goes to the superclass.
        if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
            
		}
		else {
			super.addData(roleName, data);
		}
	}
	
}
