/*
 * Abstract state shared by outgoing events; it adds no fields of its own. Equality, comparison,
 * cloning and reference handling simply pass to ApplicationEventState. Two behaviours are its own.
 * refactor renames from the clipboard when a proxy reference is pending, and addData diverts
 * UnrecognizedState data into addUnrecognizedData. OutboundPlugState builds on this class and
 * reaches these methods through super.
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

abstract class OutgoingEventState extends ApplicationEventState
{

  ////////////////////////////////////////////////////////////////////////////
  // business methods
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Overwrites isEqualTo().
   */
  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject)
  {
    // invoke super class operation
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    return true;
  }

/**
   * Overrides compareTo().
   */
  public void compareTo(DevelopmentObject sourceObject, 
                        DevelopmentObjectState object, 
                        CompareService compareService, boolean isRootObject)
  {
    // invoke super class operation
    super.compareTo(sourceObject, object, compareService, isRootObject);

  }

  /**
   * Overwrites clone().
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // Narrows the superclass clone to OutgoingEventState; callers still receive it typed as
    // Object.
    return (OutgoingEventState) super.clone();
  }

  ////////////////////////////////////////////////////////////////////////////
  // internal business methods for ability service
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Performs prepareForRemoveExternalReferences.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    // invoke super class operation
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    if (mProxyRef != null)
    {
        // Clearing mProxyRef after renaming means only the first refactor call for a reference
        // renames. When reached from OutboundPlugState.refactor, the reference is already null, so
        // this block is skipped.
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
    }
    // invoke super class operation
    super.refactor(clipboardService);

  }

  /**
   * Performs refactorInnerReferences.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys,
                                      ClipboardService clipboardService)
  {
    // invoke super class operation
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Overwrites _hasReferencesToRefactor().
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    // invoke parent class operation
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }

    return false;
  }

  /**
   * Overwrites refactorReferences().
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    // invoke parent class operation
    super.refactorReferences(refactoringService);
  }

  public void setProperty(String propertyName, Object value)
    {
      {
          // Every property name goes to the superclass, which matches the empty property table of
          // the OutgoingEvent meta class.
          super.setProperty(propertyName, value);
      }
    }

  public void addData(String roleName, Object data)
    {
      // UnrecognizedState data is stored aside through addUnrecognizedData; all other data goes to
      // the superclass under its role name.
      if (data instanceof UnrecognizedState)
	    {
          addUnrecognizedData(roleName, data);
      }
	  else
	  {
        super.addData(roleName, data);
	  }
    }

}
