/*
 * Holds the stored data of a bind link on top of LinkState and adds no fields of its own.
 * Comparison, cloning, reference removal, inner-reference refactoring and property setting all
 * pass straight to LinkState. Only two steps are local: refactor renames the state from the
 * clipboard service when a proxy reference is pending, and addData sets aside UnrecognizedState
 * entries instead of handing them up.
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

//
///---------------------------------------------------------------------------
///
///     Description:    Development Object State
///
///---------------------------------------------------------------------------
///
class BindLinkState extends LinkState
{
    //---------------------------------------------
    @Override
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // delegate to super class
        if (!super.isEqualTo(object, isRootObject))
        {
            // A mismatch reported by LinkState ends the comparison; with no local fields, the
            // result always equals the superclass result.
            return false;
        }
        
        return true;
    }

    //---------------------------------------------
    @Override
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        // delegate to super class
        super.compareTo(sourceObject,object, compareService, isRootObject);
    }

    //---------------------------------------------
    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	// The cast throws ClassCastException if the superclass clone returns an object that is not
    	// a BindLinkState.
    	return (BindLinkState) super.clone();
    }
    
    //-------------------------------------------
    @Override
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }
    
    //---------------------------------------------
    @Override
	public void refactor(ClipboardService clipboardService)
	{		
		// set potential new reference *after* parsing
		if (mProxyRef != null){
			// The new name comes from the clipboard service for the pending proxy reference, and
			// the reference is then cleared, so a second refactor call skips the rename.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		
		// The superclass refactoring runs after the rename, on the already renamed state.
		super.refactor(clipboardService);
	}

	//---------------------------------------------
    @Override
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

	//---------------------------------------------
    @Override
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{		
		// visit superclass
		if(super._hasReferencesToRefactor(oldReference)){
			return true;
		}
				
		return false;
	}
	
	//---------------------------------------------
    @Override
    public void refactorReferences(RefactoringService refactoringService)
    {
    	super.refactorReferences(refactoringService);   	
    }

    //---------------------------------------------
    @Override
    public void setProperty(String propertyName, Object value)
    {
        super.setProperty(propertyName, value);
    }

    //---------------------------------------------
    @Override
    public void addData(String roleName, Object data)
    {
        // UnrecognizedState data goes to addUnrecognizedData and never reaches LinkState.addData;
        // all other data is handled by the superclass.
        if (data instanceof UnrecognizedState)
        {
            // unknown property or child found
            addUnrecognizedData(roleName, data);
        }
        else
        {
            super.addData(roleName, data);
        }
    }
    
}
