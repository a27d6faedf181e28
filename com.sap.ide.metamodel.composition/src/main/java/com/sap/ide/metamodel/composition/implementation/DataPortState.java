/*
 * State object for a data port whose equality, comparison, cloning, reference handling and
 * property setting each defer to PortState, adding no checks of their own. refactor applies a
 * pending name change before the superclass refactor runs, and addData keeps UnrecognizedState
 * objects apart from other data.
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

/**
 * State of a data port; it keeps no fields beyond those of PortState.
 */
class DataPortState extends PortState {



  /**
   * With no fields of its own, the result is exactly the superclass result.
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
    // The cast throws ClassCastException if the superclass clone returns anything other than a
    // DataPortState.
    return (DataPortState) super.clone();
  }


  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }



  /**
   * A pending proxy reference supplies the new name and is then cleared, so the rename happens
   * once.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      // The name is set before super.refactor runs, so that step works on the renamed state.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }


  // referencing

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // Returns the superclass answer unchanged; no references of its own are checked.
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }


  // persistency 

  public void setProperty(String propertyName, Object value) {
    // Every property name, known or not, is handled by PortState, since this state declares none
    // of its own.
    super.setProperty(propertyName, value);
  }


  public void addData(String roleName, Object data) {
    // Unrecognized states are set aside rather than handed to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }





}
