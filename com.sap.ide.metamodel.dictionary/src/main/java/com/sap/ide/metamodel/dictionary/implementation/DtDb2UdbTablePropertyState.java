/*
 * Holds the data of one table property object and adds no fields to CommonDevelopmentObjectState,
 * so equality, comparison, cloning and reference handling come from the superclass. It only routes
 * the "name" property, renames itself during paste refactoring, and keeps unrecognized data apart.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

class DtDb2UdbTablePropertyState extends CommonDevelopmentObjectState {

  /**
   * The superclass alone decides equality, since this class has no fields of its own to compare.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject))
      return false;

    DtDb2UdbTablePropertyState lState = (DtDb2UdbTablePropertyState) object;
    return true;
  }

  public void compareTo(DevelopmentObjectProxy sourceObject, DevelopmentObjectState object,
          CompareService compareContext, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareContext, isRootObject);

    DtDb2UdbTablePropertyState lState = (DtDb2UdbTablePropertyState) object;
  }

  public Object clone() throws CloneNotSupportedException {
    DtDb2UdbTablePropertyState lState = (DtDb2UdbTablePropertyState) super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * A pending proxy reference marks a pasted copy. The name is replaced with the clipboard
   * service's new name, and the reference is cleared before the superclass runs, so a second call
   * does not rename again.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  public boolean _hasReferencesToRefactor(Reference oldReference) {

    if (super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * Only "name" is handled here, and its value must be a String or the cast fails; any other
   * property name goes to the superclass.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("name")) {
      setName((String) value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * UnrecognizedState data is stored through addUnrecognizedData instead of the regular superclass
   * path.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState)
      addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}
