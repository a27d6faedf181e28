/*
 * Holds the data of an InvisibleElement, adds no properties of its own, and passes equality,
 * comparison, cloning, reference cleanup and refactoring on to UIElementState. It adds behaviour
 * in two places: refactor renames the state from the clipboard service before the superclass
 * refactors, and addData keeps unrecognized data apart from data the superclass handles.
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
 * Data container holding the state of an InvisibleElement.
 *
 * @see InvisibleElementProxy
 */

class InvisibleElementState extends UIElementState
{
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if ( !super.isEqualTo(object, isRootObject) ) { return false; }

    return true;
  }

  public void compareTo( DevelopmentObject sourceObject,
                         DevelopmentObjectState object,
                         CompareService compareService,
                         boolean isRootObject )
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    return;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    InvisibleElementState lState = (InvisibleElementState) super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

    return;
  }

  public void refactor(ClipboardService clipboardService)
  {
    //  Refactor reference
    //  --  --
    if ( this.mProxyRef != null )
    {
      // When a proxy reference is pending, the state takes the new name the clipboard service
      // chose for that proxy. The reference is then cleared, so a later refactor call skips this
      // rename branch.
      this.setName(clipboardService.getNewName(this.mProxyRef));
      this.mProxyRef = null;
    }

    super.refactor(clipboardService);

    return;
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    return;
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if ( super._hasReferencesToRefactor(oldReference) ) { return true; }

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);

    return;
  }

  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // Data arriving as UnrecognizedState goes to addUnrecognizedData instead of
    // UIElementState.addData, so role data this model cannot interpret is kept under its role
    // rather than passed to the superclass.
    if ( data instanceof UnrecognizedState )
    {
      this.addUnrecognizedData(roleName, data);
    }
    else
    {
      super.addData(roleName, data);
    }
  }
}
