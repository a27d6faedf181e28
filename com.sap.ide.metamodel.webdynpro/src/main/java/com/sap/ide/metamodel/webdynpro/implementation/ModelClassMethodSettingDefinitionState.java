/*
 * Holds the data of a model class method setting definition but adds no fields of its own, so
 * equality, comparison, reference handling and property setting all pass straight to
 * AbstractModelSettingDefinitionState. Two methods add behavior: refactor first renames the object
 * from the clipboard service's new name for mProxyRef, and addData sends unrecognized state to
 * separate storage instead of the superclass's role handling.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

/**
 * ModelClassMethodSettingDefinition represents a setting for class methods dependent on a Model Type.
 * ModelClassMethodSettingDefinition is part of the Model Type.
 * @see ModelType
 * 
 */
 class ModelClassMethodSettingDefinitionState extends AbstractModelSettingDefinitionState  {

  /**
   * @see DevelopmentObjectState
   */
  public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean isRootObject) {
    //super class
   if (!super.isEqualTo(object, isRootObject))
      return false;
    
    //our info
    return true;
  }

  /**
   * @see DevelopmentObjectState
   */
  public void compareTo(com.sap.ide.metamodel.general.DevelopmentObject sourceObject,
                        com.sap.ide.metamodel.core.DevelopmentObjectState object,
                        com.sap.ide.metamodel.core.compare.CompareService compareService,
                        boolean isRootObject) {
    //super class
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
   * clone method
   */
  public Object clone() throws java.lang.CloneNotSupportedException {
    // The cast relies on super.clone returning an instance of this class; no own fields need a
    // deeper copy.
    ModelClassMethodSettingDefinitionState lState = (ModelClassMethodSettingDefinitionState) super.clone();

    return lState;
  }


  /**
   * remove resolved references after copying, moving etc.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys){
   super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * @see DevelopmentObjectState#refactor(ClipboardService)
   */
  public void refactor(ClipboardService clipboardService){
    // refactor named developments objects that are resolved
    if (mProxyRef != null) {
       // The new name comes from the clipboard service for the resolved proxy reference, and
       // mProxyRef is then cleared so a second call does not rename again; the superclass refactor
       // runs afterwards whether or not a rename happened.
       setName(clipboardService.getNewName(mProxyRef));
       mProxyRef = null; 
    }
    super.refactor(clipboardService);
  }

  /**
   * @see DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, ClipboardService)
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference) {

    // This class holds no references of its own, so the result is exactly the superclass's answer.
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }  

    return false;
  }

  /**
   * @see DevelopmentObjectState
   */
  public void refactorReferences(RefactoringService refactoringService){
   super.refactorReferences(refactoringService);
  } 

  /**
   * @see DevelopmentObjectState
   */
  public void setProperty(String propertyName, Object value) {

   super.setProperty(propertyName, value);
   
  }

  /**
   * @see DevelopmentObjectState
   */
  public void addData(String roleName, Object data) {
    // An UnrecognizedState goes to addUnrecognizedData instead of a role; all other data goes to
    // the superclass under the given role name.
    if (data instanceof UnrecognizedState )
       addUnrecognizedData(roleName, data);
    else
       super.addData(roleName, data);   
  }
  
}
