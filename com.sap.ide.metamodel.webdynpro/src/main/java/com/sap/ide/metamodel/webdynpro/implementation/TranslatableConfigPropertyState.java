/*
 * Holds the saved state of a translatable configuration property. It adds no fields to
 * ConfigPropertyState, so every method hands its work to the superclass. Only refactor renames
 * from the clipboard service first, and only addData keeps unrecognized data apart.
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
class TranslatableConfigPropertyState extends ConfigPropertyState
  {
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
      // With no fields of its own, the superclass verdict alone decides equality.
      if (! super.isEqualTo(object, isRootObject)) return false;

      return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
      super.compareTo(sourceObject, object, compareService, isRootObject);

    }

    public Object clone() throws CloneNotSupportedException
    {
      // Nothing extra needs copying, so the superclass copy is returned unchanged.
      TranslatableConfigPropertyState lState = (TranslatableConfigPropertyState)super.clone();


      return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
      super.removeExternalReferences(innerObjectKeys);

    }

    public void refactor(ClipboardService clipboardService)
    {
      // When a proxy reference is set, the clipboard service's new name for it replaces the
      // current name before the superclass refactors. The reference is then cleared, so a repeated
      // call does not rename again.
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
      // There are no properties of its own, so every name, known or not, goes to
      // ConfigPropertyState.
      super.setProperty(propertyName, value);

    }

    public void addData(String roleName, Object data)
    {
      // Unrecognized data is stored under its role through addUnrecognizedData, whatever the role;
      // all other data goes to the superclass.
      if (data instanceof UnrecognizedState)
      {
        addUnrecognizedData(roleName, data);
      }      else
      {
        super.addData(roleName, data);
      }

    }
  }
