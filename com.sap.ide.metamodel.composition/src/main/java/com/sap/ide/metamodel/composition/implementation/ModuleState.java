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
  * State of a Module; it has no fields of its own, so every method defers to UnitState.
  */
 class ModuleState
  
  extends UnitState {

  /**
   * Compares state of a development object with another development object.<br> 
   * @param object The other development object
   * @return <code>true</code> if states match;
   *         <code>false</code> if states do not match.
   */
  public boolean isEqualTo(DevelopmentObjectState object,boolean fullCompare){
    // With no Module-specific fields, equality is exactly UnitState equality.
    if (!super.isEqualTo(object,fullCompare)){
      return false;
    }
    
    return true;
  }
  /**
   * Compares state of a development object with another development object.<br> 
   * @param object The other development object
   */
  public void compareTo(DevelopmentObject mdo, DevelopmentObjectState object,CompareService compareService, boolean forVersionRestore) {
    super.compareTo(mdo, object,compareService,forVersionRestore);
  }
  /**
   * Clone this state.
   * @return clone
   */
  public Object clone()
    throws CloneNotSupportedException{
    // Shallow clone from the superclass; there are no fields here that would need a deeper copy.
    ModuleState clonedState = (ModuleState) super.clone();
    
    return clonedState;
  }

  /**
   * Remove all external references from state.
   * <br>
   *
   */
  public void removeExternalReferences(ArrayList innerObjectKeys){
    super.removeExternalReferences(innerObjectKeys);


  }

  /**
   * @param clipboardService
   */
  public void refactor(ClipboardService clipboardService){
    // take over the new name assigned by the clipboard service
    if (mProxyRef!=null){
      // mProxyRef is cleared after use so a repeated refactor call does not rename the state
      // again.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    // The superclass runs after the rename, so it sees the new name.
    super.refactor(clipboardService);
  }

  /**
   * Refactor all references (attributes and associations) to referenced objects  
   * (e.g. references to source objects/source texts).
   * <br>
   *
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
    super.refactorInnerReferences(innerObjectKeys, clipboardService);


  }
  
  /**
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference){
    if (super._hasReferencesToRefactor(reference)){
      return true;
    }
    return false;
  }
  
  /**
   * Refactor external references.
   * 
   */
  public void refactorReferences(RefactoringService refactoringService){
    super.refactorReferences(refactoringService);
  }
  
  /**
   * Sets a property.
   * 
   */
  public void setProperty(String name, Object value){
    super.setProperty(name,value);

 }

  /**
   * Restores data on state import.
   * 
   * @param metaRole
   * @param value
   */
  public void addData(String metaRole,Object value){
    // If the state is from a higher version, it will contain 
    // properties or associations not recognized by
    // this version of the Module.
    // Remember these states.
    if (value instanceof UnrecognizedState) {
      // Values from a newer metamodel are kept aside unchanged instead of being parsed, so they
      // survive a load and save round trip.
      addUnrecognizedData(metaRole,value);
    }else{
      super.addData( metaRole, value);
    }
  }
  
}
