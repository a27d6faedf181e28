/*
 * Holds the state of an event handler that belongs to a model class, keeping no fields beyond what
 * EventHandlerState stores. Its own behavior is limited to renaming from a pending proxy reference
 * during refactor and diverting unrecognized data. Every other override returns or forwards the
 * superclass result unchanged.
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

/**
 * Torso representing the state of a model class' event handler.
 * 
 * 
 */
class ModelClassEventHandlerState extends EventHandlerState {

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    // There is no extra comparison, so equality depends only on the superclass.
    if (!super.isEqualTo(object, isRootObject)) return false;
    return true;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // With no fields of its own, the superclass copy is returned as is; the cast only checks its
    // runtime type.
    ModelClassEventHandlerState lState = (ModelClassEventHandlerState)super.clone();

    return lState;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    // There is nothing of its own to clean, so the whole job rests with the superclass.
    super.removeExternalReferences(innerObjectKeys);

  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactor(ClipboardService clipboardService) {
    // rename if a proxy reference is pending
    if (mProxyRef != null) {
      // The clipboard service supplies the new name for a pending proxy reference before the
      // superclass refactor runs.
      setName(clipboardService.getNewName(this.mProxyRef));
      // Clearing the reference keeps a repeated refactor call from renaming the state a second
      // time.
      mProxyRef = null;
    }

    super.refactor(clipboardService);

  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // The result is exactly the superclass answer for the given reference.
    boolean lResult = super._hasReferencesToRefactor(oldReference);
    if (lResult) {
      return true;
    }

    return false;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
   */
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is set aside under its role, and every other role, including known ones,
    // goes to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
