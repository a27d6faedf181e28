/*
 * Holds the data of a JavaClass proxy and adds almost nothing to JavaTypeState. It does two things
 * of its own: it stores UnrecognizedState data separately, and during clipboard refactoring it
 * renames itself once before passing the refactoring down. All comparison, cloning and reference
 * work is delegated to the base class.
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

class JavaClassState extends JavaTypeState {
  
  // The setProperty() method
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value); 
  }

  // add Data methods:
  public void addData(String role, Object data) {

    // UnrecognizedState data goes to the separate unrecognized store rather than through the base
    // role handling, so that data is kept.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(role, data);
    }
    else {
      super.addData(role, data); 
    }
  }
  
  // Comparison and Reference Inspection Methods
  // The isEqualTo() method.
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    // comparison of simple properties
    if (!super.isEqualTo(object, isRootObject)){
      return false;
    }

    return true;
  }
 
  // The compareTo() method
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    // comparison of simple properties
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  ///////////////////////////////////////////////////////////////////////
  // Clipboard operations
  ///////////////////////////////////////////////////////////////////////
  public Object clone() throws CloneNotSupportedException {
    // No fields are added beyond the base state, so the base clone only needs the cast.
    JavaClassState lState = (JavaClassState) super.clone();
    
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  ///////////////////////////////////////////////////////////////////////
  // Refactoring
  ///////////////////////////////////////////////////////////////////////
  public void refactor(ClipboardService clipboardService) {
    // rename this development object
    if(mProxyRef != null){
      // A non-null mProxyRef marks a pending rename: the new name comes from the clipboard service
      // for that proxy. Clearing the reference afterwards keeps a repeated refactor call from
      // renaming again.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;      
    }

    // propagates the refactoring downwards
    super.refactor(clipboardService);
 }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  // The refactoring service
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    
    return false;
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }
}
