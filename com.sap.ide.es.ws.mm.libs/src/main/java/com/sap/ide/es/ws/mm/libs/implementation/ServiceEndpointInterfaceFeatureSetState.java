package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State for a service endpoint interface feature set. It adds no attributes, so equality, cloning
 * and reference handling come entirely from FeatureSetState.
 */
class ServiceEndpointInterfaceFeatureSetState extends FeatureSetState {

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    if (!super.isEqualTo(object, isRootObject)) {

      return false;

    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);

  }

  /**
   * Clones the object with all attributes, composites and states. Method used by internal framework operations e.g.
   * clipboard.
   *
   * @return the cloned state
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {

    ServiceEndpointInterfaceFeatureSetState lState;

    lState = (ServiceEndpointInterfaceFeatureSetState) super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

  }

  /**
   * If this object is for later creation on a certain MM, this method is called in copy mode before pasting. In case
   * of a cut mode this method is called before pasting and after removing external references.
   *
   * @param clipboardService the clipboard service providing the new name
   */
  public void refactor(ClipboardService clipboardService) {
    // The new name is taken from the clipboard service only once per proxy reference. Clearing
    // mProxyRef makes a second refactor call keep the name.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));

      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  /**
   * for the case that inner objects are copied together with this object in Cut&Paste mode, e.g. if this object is
   * contained in the clipboard and its sub packages and interface operations are contained as well,
   *
   * @param clipboardService the clipboard service
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    boolean result = super._hasReferencesToRefactor(oldReference);

    if (result) {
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

  /**
   * Sets a composite, association or aggregation.
   *
   * @param roleName
   * @param data
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept apart instead of being passed to the superclass, so content this
    // class does not model is still retained.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
