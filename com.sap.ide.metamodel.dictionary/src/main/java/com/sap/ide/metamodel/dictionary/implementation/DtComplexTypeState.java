/*
 * Common persisted state for complex data types. It adds no fields to DtDataTypeState, so
 * equality, comparison, cloning and reference handling defer to it. It handles a clipboard rename
 * and unrecognized data itself; unlike DtBaseTableState, every property, "name" included, goes
 * straight to the superclass.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * DataType which leads to a complex structure.
 */
abstract class DtComplexTypeState extends DtDataTypeState {
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException{
    DtComplexTypeState lState = (DtComplexTypeState) super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // Renames before the superclass refactor runs, then clears mProxyRef so a repeated call does
    // not ask the clipboard service for another name.
    if (mProxyRef != null) {
      // rename the object to a new name
      setName(clipboardService.getNewName(mProxyRef));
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

  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName,value);
  }

  /*
   * This method is needed to read in unknown States which may be created by using another version of the metamodel API
   */
  public void addData(String roleName, Object data){
    // Unrecognized states are kept under their role name rather than passed on, so they are
    // carried along unchanged.
    if (data instanceof UnrecognizedState) {
      // new data which are unknown in this metamodel api version
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
