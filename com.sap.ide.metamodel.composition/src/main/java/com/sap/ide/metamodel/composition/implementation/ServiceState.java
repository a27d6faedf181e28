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
 * State of a Service; every override except refactor and addData only delegates to ComponentState.
 */
class ServiceState extends ComponentState {

  /**
   * Test for semantic equality
   * @param	object compare object
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    // No field of its own is compared, so equality is exactly the superclass result.
    if (!super.isEqualTo(object, isRootObject))
      return false;

    return true;
  }

  /**
   * Test if two objects are semantic equal and register the equal elements
   * @param	sourceObject the objects which is compared with <code>this</code>.
   * @param	object object state tree
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /** 
   *  Clone ServiceState  
   */
  public Object clone() throws CloneNotSupportedException {

    // Adds no fields, so the superclass clone is already complete.
    return (ServiceState)super.clone();
  }

  /**
   * Remove all external references.
   * @param	innerObjectKeys List with keys of objects in the collection
   *          which are intended for store and copy into the clipboard; this
   *          List determines which references referrs to internal objects,
   *          external references will be removed
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {

    super.removeExternalReferences(innerObjectKeys); 
  }

  /**
   * Refactor the states name
   * @param	clipboardService service for new names
   */
  public void refactor(ClipboardService clipboardService) {

    // mProxyRef is cleared after use, so a later call keeps the first new name.
    if (mProxyRef != null) {
      // Renaming comes before the superclass step so that step sees the new name.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    
    super.refactor(clipboardService);
  }

  /**
   * Refactor references of the inner objects
   * @param	innerObjectKeys List with keys of objects in the collection
   *          which are intended for store and copy into the clipboard
   * @param	clipboardService service for new names
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Return true if the object has one or more references with 
   * targets in the reference refTargetIdentifierNewMDO
   * @param	refTargetIdentifierNewMDO Target identifier
   * @return true or false
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference refTargetIdentifierNewMDO) {

    // Reports true only when the superclass finds a reference.
    if (super._hasReferencesToRefactor(refTargetIdentifierNewMDO))
      return true;

    return false;
  }

  /**
   * Refactor (change) all references by filling a new target identifiers in all fielts
   * which are affected by a refactoring
   * @param	refactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {

    super.refactorReferences(refactoringService);
  }

  /**
   * Write a property value into the object state 
   * @param	propertyName Name of the property
   * @param	value the property value
   */ 
  public void setProperty(String propertyName, Object value) {

    super.setProperty(propertyName, value); 
  }

  /** 
   *  Add sub element to the ServiceState  
   * @protect 
   */
  //##protect "addData"
  public void addData(String roleName, Object data) {
    
    // Unrecognized states are kept apart and never reach the superclass, so unknown data survives
    // loading.
    if(data instanceof UnrecognizedState){
       addUnrecognizedData(roleName, data);
       return;
    }
    super.addData(roleName, data);
  }
  //##end
  
}
