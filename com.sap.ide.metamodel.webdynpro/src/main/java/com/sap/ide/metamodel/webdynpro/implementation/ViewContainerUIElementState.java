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
 * State of SAP metamodel for class <ViewContainerUIElement>.
 * 
 * VIEW CONTAINER
 * 'view container' allows the nesting of views in the view
 */
class ViewContainerUIElementState extends UIElementState {

  /**
   * Determines if input MDO (MDM Source) is equal to this (IDM MDO) by the input compare service.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) return false;
    return true;
  }
  
  /**
   * Creates a comparison result by comparing the input MDO (MDM Source) to this (IDM MDO) by
   * the input compare service.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }
  
  /**
   * Clones this state 
   */
  public Object clone() throws CloneNotSupportedException {
    // The state adds no fields, so the superclass clone is already complete.
    return (ViewContainerUIElementState) super.clone();
  }

  /**
   * Removes all input references (Key) to other objects, which are not part of inner objects.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Takes over the new name assigned by the clipboard service, then refactors the inherited state.
   */
  public void refactor(ClipboardService clipboardService) {
    // do it for itself
    if (mProxyRef != null) {
      // mProxyRef is set only for states still awaiting a new clipboard name; clearing it makes
      // this renaming run at most once per state.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    // call super class
    super.refactor(clipboardService);
  }
  
  /**
   * Changes all occurrences of inner object references.
   * @param innerObjectKeys    ArrayList containing document keys of inner objects
   * @param clipboardService   reference to clipboard service instance
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  
  
  

  /** 
   * Are there references on this proxy that need refactoring.
   * @return true if there are references, else false;
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) return true;
    return false;
  }


  /** 
   * Refactoring of references of this proxy.
   * @param refactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }
  
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {
    // Unrecognized data is kept separately instead of being passed to the superclass, so unknown
    // content survives a round trip.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
       super.addData(roleName, data);
    }
  }
}
