/*
 * Holds the state of a control as a thin subclass of SimpleControlState, and most overrides simply
 * pass through to it. Only two methods add behaviour. refactor applies a pending rename taken from
 * the clipboard service before the superclass runs. addData sends UnrecognizedState values to a
 * separate store instead of the regular data.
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

class RangeControlState extends SimpleControlState {
  
/**
   * Creates state
   */
  RangeControlState() {
    super();
  }

  /**
   * The result is exactly the superclass result, because this subclass adds no fields of its own
   * to compare.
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
    // The cast only narrows the type of the superclass copy.
    return (RangeControlState)super.clone();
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
    // A non-null mProxyRef marks a pending rename, so the new name is set before super.refactor
    // runs.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      // Clearing the reference means a second refactor call does not look up and set the name
      // again.
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * The answer is the superclass answer, because this class holds no references of its own.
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
    // A null value fails instanceof, so it goes to super.addData along with all other values that
    // are not UnrecognizedState.
    if (data instanceof UnrecognizedState) {
      // Unrecognized data is stored separately from the regular data.
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
