/*
 * Holds the saved state of a toolbar separator, which adds no properties of its own. Equality,
 * comparison, cloning, reference handling and property setting all pass straight to
 * ViewElementState. Only refactor and addData do a step of their own before delegating.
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

/**
  * Class which contains all properties of a MDO to save its current state 
  * and stands subsequently for the values of the MDO. 
  */
class ToolBarSeparatorState extends ViewElementState
  {
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
      // The separator has no extra fields, so the superclass result is the whole answer.
      if (! super.isEqualTo(object, isRootObject)) return false;

      return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
      super.compareTo(sourceObject, object, compareService, isRootObject);

    }

    public Object clone() throws CloneNotSupportedException
    {
      // No field of this class needs copying, so the superclass copy is returned unchanged.
      ToolBarSeparatorState lState = (ToolBarSeparatorState)super.clone();


      return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
      super.removeExternalReferences(innerObjectKeys);

    }

    public void refactor(ClipboardService clipboardService)
    {
      // When a proxy reference is set, the name the clipboard service gives for it replaces the
      // current name before the superclass refactors. The reference is then cleared, so a later
      // call skips the rename.
      if (mProxyRef != null)
      {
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
      if (super._hasReferencesToRefactor(oldReference)) return true;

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
      // Unrecognized data is kept aside under its role whatever the role name; every other kind
      // goes to the superclass.
      if (data instanceof UnrecognizedState)
      {
        addUnrecognizedData(roleName, data);
      }      else
      {
        super.addData(roleName, data);
      }

    }
  }
