/*
 * A FileState subclass in which all but two overrides pass straight to the superclass with the
 * same arguments, so equality, comparison, cloning, external-reference removal, inner and outer
 * reference refactoring and property setting behave exactly as in FileState. The two that add
 * behaviour are refactor and addData. refactor turns a pending mProxyRef into a new name through
 * the clipboard service before the superclass refactors. addData routes UnrecognizedState values
 * into a separate store.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class WsdlState
  extends com.sap.ide.es.ws.mm.libs.implementation.FileState
{
  public boolean isEqualTo(DevelopmentObjectState object, boolean throwIt)
  {
    // Adds no check of its own: the result is exactly super.isEqualTo's, with throwIt passed
    // through unchanged.
    if (!super.isEqualTo(object, throwIt)) {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject object1, DevelopmentObjectState versionState, CompareService compareService, boolean throwIt)
  {
    super.compareTo(object1, versionState, compareService, throwIt);
  }

  public Object clone() throws CloneNotSupportedException {
    WsdlState lState = (WsdlState)super.clone();
    return lState;
  }

  public void removeExternalReferences(ArrayList objectData)
  {
    super.removeExternalReferences(objectData);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // mProxyRef is inherited state; when it is set, the clipboard service maps it to the name this
    // object takes, and it is then cleared so a second refactor call does not rename again. The
    // rename is done before super.refactor runs.
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList objectData, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(objectData, clipboardService);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

  public void setProperty(String roleName, Object data)
  {
    super.setProperty(roleName, data);
  }

  public void addData(String roleName, Object data)
  {
    // Values that are UnrecognizedState never reach super.addData; addUnrecognizedData keeps them
    // under the same role name, and every other value goes to FileState.
    if ((data instanceof UnrecognizedState))
      addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}
