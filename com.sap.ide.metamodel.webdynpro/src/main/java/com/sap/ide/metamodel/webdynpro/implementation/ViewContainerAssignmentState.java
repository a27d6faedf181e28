/*
 * Holds the state of a view container assignment and adds nothing to PlaceholderState except two
 * behaviours. First, during refactor, a pending proxy reference is swapped for the new name that
 * the ClipboardService assigns. Second, addData sends UnrecognizedState data to a separate store.
 * Every other override hands its work straight to the superclass.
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

class ViewContainerAssignmentState extends PlaceholderState {

  public ViewContainerAssignmentState() {
    super();
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isLocal) {
    if (!super.isEqualTo(object, isLocal)) { return false; }
    return true;
  }

  public void compareTo(DevelopmentObject sourceMObject, DevelopmentObjectState state,
      CompareService compareService, boolean isLocal) {
    super.compareTo(sourceMObject, state, compareService, isLocal);
  }

  public Object clone() throws CloneNotSupportedException {
    // No fields are declared here, so the superclass copy is returned with only a cast.
    return (ViewContainerAssignmentState) super.clone();
  }

  public void removeExternalReferences(ArrayList relativeKeys) {
    super.removeExternalReferences(relativeKeys);
  }

  public void refactor(ClipboardService tScannerService) {
    // The name is set before the superclass refactor runs. mProxyRef is then cleared, so a second
    // refactor call cannot rename the object again.
    if (mProxyRef != null) {
      this.setName(tScannerService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(tScannerService);
  }

  public void refactorInnerReferences(ArrayList relativeKeys, ClipboardService tScannerService) {
    super.refactorInnerReferences(relativeKeys, tScannerService);
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * This method checks if the current object has references to elements that are being renamed
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference containerRef) {
    if (super._hasReferencesToRefactor(containerRef)) { return true; }
    return false;
  }

  public void setProperty(String propertyName, Object roleValue) {
    super.setProperty(propertyName, roleValue);
  }

  public void addData(String roleName, Object data) {
    // UnrecognizedState data never reaches the superclass addData; it goes to addUnrecognizedData
    // under the same role name.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
