package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State of an event source; holds no own references, so every hook only delegates, except that a
 * name property is set here directly.
 */
abstract class EventSourceState extends CommonDevelopmentObjectState {



  /**
   * Compares this object with the given object reference.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    
    
    return true;
  }

  /**
   * Compares this object with the given object reference.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
                        CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    
  }

  /**
   * Clones this object.
   */
  public Object clone() throws CloneNotSupportedException {
    EventSourceState lState = (EventSourceState)super.clone();

    
    return lState;
  }

  /**
   * This method is called when cloning or exporting a DevelopmentObject.
   *
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactors the development object in case of a copy operation.
   *
   * Do not make any references including proxy and state refs dangling. This
   * will be done automatically.
   *
   */
  public void refactor(ClipboardService clipboardService) {
    // The clipboard name is taken once; clearing mProxyRef keeps a repeated call from renaming
    // again.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactors the inner references of the development object in case of a copy
   * operation.
   *
   * Do not make any references including proxy and state refs dangling. This
   * will be done automatically.
   *
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Checks whether there are any references to refactor in this state.
   * Used for optimization of the refactoring.
   * This method is on implementation level. This means, if a sub class has own reference 
   * variable(s), it can decide to refactor them or by the base class
   *
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // Optimization: Call _hasReferencesToRefactor of base class
    if (super._hasReferencesToRefactor(oldReference)) {
      // No own references, so the answer is exactly the base class's answer.
      return true;
    }

    return false;
  }

  /**
   * Refactors the external references of the development object.
   *
   * Do not make any references including proxy and state refs dangling. This
   * will be done automatically.
   *
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  public void setProperty(String propertyName, Object value) {
    // set this property
    if (propertyName.equals("name")) {
      setName((String)value);
    }
    else {
    // set other properties of base classes
      super.setProperty(propertyName, value);
    }
  }

  /**
   * Adds a data value for a role of a relationship.
   *
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is stored apart by role; any other role is left to the base class.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
