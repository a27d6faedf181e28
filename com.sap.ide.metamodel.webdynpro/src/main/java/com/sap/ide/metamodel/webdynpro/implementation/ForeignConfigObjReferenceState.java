/*
 * State for a foreign configuration object reference that adds no fields of its own. Equality,
 * comparison, cloning and reference handling all defer to ConfigurationObjectReferenceState.
 * refactor first renames through the clipboard service when a proxy reference is held, and addData
 * keeps UnrecognizedState data apart by role.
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

class ForeignConfigObjReferenceState extends ConfigurationObjectReferenceState {


  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    if(! super.isEqualTo(object, isRootObject)){
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    
    super.compareTo(sourceObject, object, compareService, isRootObject);

  }



  public Object clone () throws CloneNotSupportedException {
    ForeignConfigObjReferenceState lState = ( ForeignConfigObjReferenceState ) super.clone();

    return lState;
  }

  public void removeExternalReferences( ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // mProxyRef is cleared after the rename, so repeated refactor calls rename only once. The
    // superclass refactors afterwards.
    if(mProxyRef != null){
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
    
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
  	if(super._hasReferencesToRefactor(oldReference)){
  		return true;
  	}
  	return false;
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }



  /**
   * No property names are handled at this level, so every name goes to the superclass.
   */
  public void setProperty(String propertyName, Object value) {

      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {

    // UnrecognizedState data is stored under its role name. Everything else goes to the
    // superclass.
    if (data instanceof UnrecognizedState) {
        addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
