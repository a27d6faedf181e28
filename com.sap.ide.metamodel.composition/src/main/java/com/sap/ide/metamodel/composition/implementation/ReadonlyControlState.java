/*
 * Holds the state of a read-only control by extending SimpleControlState, and most overrides just
 * delegate to the superclass. Two methods add logic. refactor consumes a pending proxy reference
 * by asking the clipboard service for the new name, then lets the superclass finish. addData keeps
 * UnrecognizedState values apart from the regular data.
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

class ReadonlyControlState extends SimpleControlState {
  
  /**
   * Creates state
   */
  ReadonlyControlState() {
    super();
  }

  /**
   * No extra fields are compared here, so equality is decided entirely by SimpleControlState.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException {
    // The cast narrows the type of the superclass copy without changing it.
    return (ReadonlyControlState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * This method is called after a refactoring operation. It makes sure, that the refactored dependent objects
   * are referenced.
   * 
   * @param clipboardService The clipboard service used for refactoring
   */
  public void refactor(ClipboardService clipboardService) {
    // The rename is applied only while mProxyRef is set, and it happens before the superclass
    // refactor so the new name is already in place.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      // The reference is reset so that a repeated refactor call does not rename again.
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * The method returns the superclass result unchanged.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  public void setProperty(String propertyName, Object value) {

    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {
    // Only UnrecognizedState instances take this branch; null and every other value fall through
    // to super.addData.
    if (data instanceof UnrecognizedState) {
      // Unrecognized data is stored separately from the regular data.
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
