/*
 * Holds the persisted data of a base table proxy and adds no fields of its own, so equality,
 * comparison, cloning and reference handling defer to CommonDevelopmentObjectState. It handles
 * three cases itself: renaming during a clipboard refactor, setting the "name" property directly,
 * and keeping data it does not recognize.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class DtBaseTableState extends CommonDevelopmentObjectState {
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
    DtBaseTableState lState = (DtBaseTableState) super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // The rename happens before the superclass refactors the rest. mProxyRef is cleared
    // afterwards, so a second refactor call keeps the new name instead of asking the clipboard
    // service again.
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
    // For "name" the value must be a String, or the cast throws ClassCastException; every other
    // property goes to the superclass.
    if (propertyName.equals("name")) {
      setName((String)value);
    } else {
      super.setProperty(propertyName,value);
    }
  }

  /*
   * This method is needed to read in unknown States which may be created by using another version of the metamodel API
   */
  public void addData(String roleName, Object data){
    // Unrecognized states are stored under their role name instead of being passed to the
    // superclass, so they are carried along unchanged.
    if (data instanceof UnrecognizedState) {
      // new data which are unknown in this metamodel api version
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
