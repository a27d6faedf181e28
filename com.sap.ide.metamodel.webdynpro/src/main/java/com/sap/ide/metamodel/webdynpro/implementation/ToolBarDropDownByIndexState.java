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
 * State implementation of the ToolBarDropDownByIndex UI element.
 */
class ToolBarDropDownByIndexState extends AbstractDropDownByIndexState {

  /**
   * API internal
   */
  public boolean isEqualTo(DevelopmentObjectState thirdObjectState,
      boolean considerOID) {

    // This element adds no own state fields; equality is entirely that of
    // AbstractDropDownByIndexState.
    if (!super.isEqualTo(thirdObjectState, considerOID)) {
      return false;
    }

    return true;
  }

  /**
   * API internal
   */
  public void compareTo(DevelopmentObject firstObject,
      DevelopmentObjectState secondObjectState,
      CompareService lcsComparisonService, boolean considerOID) {

    super.compareTo(firstObject, secondObjectState, lcsComparisonService,
        considerOID);
  }

  /**
   * API internal
   */
  public Object clone() throws CloneNotSupportedException {
    return (ToolBarDropDownByIndexState) super.clone();
  }

  /**
   * Remove all references to objects outside of the object and its children
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * API internal
   */
  public void refactor(ClipboardService clipboardService) {
    // Refactoring of all references inside the state (e.g. connected by key)
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactor all references inside the state, but do not refactor the reference
   * to the object itself
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys,
      ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  /**
       * Returns true if this state has references to other objects which should
       * be refactored
       * @param oldReference the reference used for search
       * @return true if there are references to refactor, otherwise false
       */
      public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
      {
          if (super._hasReferencesToRefactor(oldReference)) {
              return true;
          }
        return false;
  }

  /**
   * Refactor all references to other objects
   * 
   * @param manager
   *          The refactoring service
   */
  public void refactorReferences(RefactoringService manager) {
    super.refactorReferences(manager);
  }

  /**
   * API internal
   */
  public void setProperty(String propertyName, Object propertyValue) {
    super.setProperty(propertyName, propertyValue);

  }

  /**
   * API internal
   */
  public void addData(String roleName, Object data) {
    // Data the metamodel does not recognise is stored unchanged under its role so that it is not
    // lost when the object is saved again; every other piece of data goes to the super class.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
