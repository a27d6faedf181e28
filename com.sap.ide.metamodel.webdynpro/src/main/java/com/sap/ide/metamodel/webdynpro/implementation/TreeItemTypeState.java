/*
 * Holds the data of a tree item type for its proxy and passes nearly every operation to
 * AbstractTreeNodeTypeState. Only two methods add behaviour. refactor applies a clipboard rename
 * once, and addData sends unrecognized entries to a separate store.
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

class TreeItemTypeState
      extends AbstractTreeNodeTypeState {
  
  /**
   * Adds no fields to compare, so equality is exactly the superclass result.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    return true;
  }
  
  public void compareTo(DevelopmentObject sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareService,
                        boolean isRootObject) {
    
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }
  
  public Object clone() throws CloneNotSupportedException {
    
    // Adds no fields to copy, so the clone is whatever the superclass clone yields, cast back to
    // this type.
    TreeItemTypeState lState = (TreeItemTypeState)super.clone();

    return lState;
  }
  
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  public void refactor(ClipboardService clipboardService) {
    
    // When a proxy reference is pending, the name is replaced with the clipboard service's new
    // name and the reference is cleared, so a second refactor does not rename again; the
    // superclass step runs after this.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    
    // True only when the superclass finds references; this type adds none.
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
    
    // An UnrecognizedState is kept through addUnrecognizedData instead of the superclass's role
    // handling.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }  
}
