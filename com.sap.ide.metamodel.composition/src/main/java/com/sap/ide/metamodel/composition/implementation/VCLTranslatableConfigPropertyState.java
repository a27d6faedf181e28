/*
 * Holds the packed state of a translatable config property on top of VCLConfigPropertyState,
 * delegating comparison, cloning, reference handling and property setting to the superclass. Only
 * refactor and addData add behaviour: refactor renames from the clipboard service, and addData
 * stores UnrecognizedState payloads separately.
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
 * Packed DevelopmentObjectState of an VCLTranslatedConfigProperty.
 * 
 */
class VCLTranslatableConfigPropertyState extends VCLConfigPropertyState {

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
      CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException {
    return (VCLTranslatableConfigPropertyState) super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {

    // When a proxy reference is pending, the name is replaced with the one the clipboard service
    // returns for it, before the superclass refactoring runs.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      // Clearing the reference means a second refactor call leaves the name unchanged.
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  public void setProperty(java.lang.String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {

    // UnrecognizedState data is stored under its role name as unrecognized data instead of going
    // to the superclass, and all other data follows the inherited handling.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }

}
