/*
 * Holds the data of a toolbar input field for ToolBarInputFieldProxy and declares no fields of its
 * own. Most methods pass straight to AbstractInputFieldState. The exceptions are refactor, which
 * applies a pending clipboard rename before the inherited refactoring, and addData, which routes
 * UnrecognizedState objects to addUnrecognizedData.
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

class ToolBarInputFieldState extends AbstractInputFieldState
{
  public boolean isEqualTo(DevelopmentObjectState objectX, boolean resolveReferencesX)
  {
    // With no fields of its own, equality is exactly the superclass's result.
    if (!super.isEqualTo(objectX, resolveReferencesX))
    {
      return false;
    }
    return true;
  }
  
  public void compareTo(DevelopmentObject sourceObjectX, DevelopmentObjectState targetObjectX, CompareService compareServiceX, boolean onlyComparePartsOfRecordX)
  {
    super.compareTo(sourceObjectX, targetObjectX, compareServiceX, onlyComparePartsOfRecordX);
  }

  public Object clone() throws CloneNotSupportedException
  {
    // No extra copying follows because this class declares no fields.
    ToolBarInputFieldState lState = (ToolBarInputFieldState) super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerSubObjectKeysX)
  {
    // call for stem
    super.removeExternalReferences(innerSubObjectKeysX);
  }

  public void refactor(ClipboardService clipboardServiceX)
  {
    // refactored proxy reference
    if (mProxyRef != null)
    {
      // A non-null mProxyRef marks a pending rename from a paste: the state takes the clipboard
      // service's new name, and clearing the reference stops a second refactor call from renaming
      // again. This runs before the superclass refactoring.
      setName(clipboardServiceX.getNewName(mProxyRef));
      mProxyRef = null;
    }
    // call refactoring for class
    super.refactor(clipboardServiceX);
  }

  public void refactorInnerReferences(ArrayList innerSubObjectKeysX, ClipboardService clipboardServiceX)
  {
    // call for stem
    super.refactorInnerReferences(innerSubObjectKeysX, clipboardServiceX);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference referenceX)
  {
    // call for stem
    if (super._hasReferencesToRefactor(referenceX))
    {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactorServiceX)
  {
    // call for stem
    super.refactorReferences(refactorServiceX);
  }  

  public void setProperty(String propertyNameX, Object propertyValueX)
  {
    // call for stem
    super.setProperty(propertyNameX, propertyValueX);
  }

  public void addData(String subKeyX, Object subStateObjectX)
  {
    if (subStateObjectX instanceof UnrecognizedState)
    {
      // unrecognized state will be stored by parent's
      // special unrecognized state mechanism
      addUnrecognizedData(subKeyX,subStateObjectX);
    }
    else
    {
      // Every other sub-state goes through the superclass addData under its subKeyX.
      super.addData(subKeyX,subStateObjectX);
    }
  }
}
