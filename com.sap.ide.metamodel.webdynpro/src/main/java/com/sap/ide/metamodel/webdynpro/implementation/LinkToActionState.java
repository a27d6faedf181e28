/*
 * Holds the persisted data of a LinkToAction and adds no fields to LinkState, so nearly every
 * method delegates straight to it. Only two methods do more. refactor first renames the state
 * through the clipboard service when a proxy reference is pending. addData diverts unrecognized
 * entries away from LinkState's parsing.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

// State class for LinkToAction
/*package*/ class LinkToActionState extends LinkState
{
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        
            // Equality is fully decided by LinkState, as there are no extra fields to compare.
            if(!super.isEqualTo(object, isRootObject))
                return false;

            return true;
        
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        
            super.compareTo(sourceObject, object, compareService, isRootObject);
        
    }

    public Object clone() throws CloneNotSupportedException
    {
        
            // The clone comes from LinkState; no fields of this class need copying afterwards.
            LinkToActionState lState = (LinkToActionState) super.clone();

            return lState;
        
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        
            super.removeExternalReferences(innerObjectKeys);
        
    }

    public void refactor(ClipboardService clipboardService)
    {
        
        // When a proxy reference is pending, the state takes the new name the clipboard service
        // assigns to that proxy. Clearing mProxyRef afterwards means a later refactor call does
        // not rename the state again. The rename happens before LinkState's own refactoring.
        if (mProxyRef != null) {
          this.setName(clipboardService.getNewName(mProxyRef));
          mProxyRef = null;
        }
          
            super.refactor(clipboardService);
        
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        
            super.refactorInnerReferences(innerObjectKeys, clipboardService);
        
    }

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
		// Reports exactly what LinkState reports.
		if (super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}

    public void refactorReferences(RefactoringService refactoringService) 
  { 
    super.refactorReferences(refactoringService);
  }


    public void setProperty (String propertyName, Object value)
    {
        
            super.setProperty(propertyName, value);
        
    }

    // parse data

    public void addData (String roleName, Object data)
    {
        
            // UnrecognizedState data is kept under its role name via addUnrecognizedData; all
            // other data goes to LinkState's addData.
            if (data instanceof UnrecognizedState) {
                addUnrecognizedData(roleName, data);
            } else {
            super.addData(roleName, data);
            }
        
    }

}
