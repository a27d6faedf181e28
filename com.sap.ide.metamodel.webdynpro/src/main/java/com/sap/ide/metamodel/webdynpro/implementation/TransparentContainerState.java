/*
 * Holds the stored data of a transparent container and adds no fields of its own, so equality,
 * comparison, cloning, reference handling and property setting all go straight to
 * UIElementContainerState. Its own behaviour lies in two places: refactor renames the state once
 * through the clipboard service before the superclass runs, and addData keeps UnrecognizedState
 * data aside before the superclass sees it.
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

class TransparentContainerState extends UIElementContainerState
{
	
	 /**
   * stellt fest, ob dieser Zustand und ein anderer Zustand alle Properties gleich haben
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{
		if(!super.isEqualTo(object, isRootObject))
			return false;
		
		
		return true;
	}
	
  /**
   * berechnet die Unterschiede dieses Zustands zu einem anderen Zustand und uebergibt diese an
   * den compareService
   *
   * @param sourceObject
   * @param object
   * @param compareService
   * @param isRootObject
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
		CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);
		
		
	}
	
  /**
   * creates a copy of this state.
   */
  public Object clone() throws CloneNotSupportedException
	{
		// The class declares no fields, so the superclass copy holds all of this state's data and
		// needs only the cast.
		return (TransparentContainerState) super.clone();
	}
	
  public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}
	
	public void refactor(ClipboardService clipboardService)
	{
		if(mProxyRef != null)
		{
			// When mProxyRef is set, the name is replaced by the clipboard service's new name for
			// that proxy. The reference is then cleared, so a later refactor call skips the
			// rename.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}
	
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}
	
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if(super._hasReferencesToRefactor(oldReference))
			return true;
		return false;
	}
	
  public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}
	
 
  public void setProperty(String propertyName, Object value)
	{
		super.setProperty(propertyName, value);
	}
	
  
  public void addData(String roleName, Object data)
	{
		// Unrecognized data is stored under its role name whatever that role is, so the superclass
		// never receives it.
		if (data instanceof UnrecognizedState) {
			addUnrecognizedData(roleName, data);
		} else {
			super.addData(roleName, data);
		}
	}
}
