package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

// This class is internal to the metamodel.

class InputFieldState extends InputControlState {

  //------------------------------------------------------------------------------
  // mehtods from DevelopmentObjectState
  //------------------------------------------------------------------------------

  /**
   * Check equality. Consider all the attributes of this object.
   *
   * @param   object       the object to be compared
   * @param   isRootObject declare this object to be the root object among all objects to be compared
   * @return  whether objects are equal
   **/
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    // InputField has no attributes of its own, so equality is decided entirely by the inherited
    // check.
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    return true;
  }


  /**
   * Checks equality. Consider all the attributes of this object.
   *
   * @param   sourceObject the object associated with this state
   * @param   object       the object to be compared
   * @param   compareService  the compare service
   * @param   isRootObject declare this object to be the root object among all objects to be compared
   **/
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    // Only inherited attributes are compared here, because this class adds none.
    super.compareTo(sourceObject, object, compareService, isRootObject);

  }


  /**
   * Clones the object state.
   *
   * @return  cloned object state
   **/
  public Object clone() throws CloneNotSupportedException {

    // There are no fields of its own to copy beyond what the inherited clone copies.
    InputFieldState lState = (InputFieldState) super.clone();

    return lState;
  }


  /**
   * Removes external references so that objects can be cut from clipboard or
   * deleted.
   *
   * @param   innerObjectKeys  the list of object keys that will be moved together. Those
   *                           keys are not treated as external ones.
   **/
  public void removeExternalReferences(ArrayList innerObjectKeys) {

    // This class holds no references of its own to remove.
    super.removeExternalReferences(innerObjectKeys);

  }


  /**
   * Refactor for clipboard. Stores next name.
   *
   * @param   transfer the clipboard service
   **/
  public void refactor(ClipboardService transfer) {

    // Precondition: The references are unique.
    if (mProxyRef != null) {
      // InputControlState.refactor runs the same rename on the same fields. Because mProxyRef is
      // cleared here first, the inherited call skips its own rename.
      setName(transfer.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // The inherited refactor runs after the rename, with mProxyRef already null.
    super.refactor(transfer);
  }


  /**
   * Refactors the references to inner objects (within in copy/moved group).
   * The keys of all copied objects are available.
   *
   * @param   innerObjectKeys the keys of all objects that will be copied/moved together
   * @param   transfer the clipboard service
   **/
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService transfer) {

    // There are no inner references of its own, so this is left to the inherited method.
    super.refactorInnerReferences(innerObjectKeys, transfer);

  }


  /**
   * Indicates whether this object, any of its sub-objects or referenced data has references or associations
   * that are related to the given old object based on concrete information of the concrete old reference.
   * These references should be redirected to the new object keys during refactoring.
   * An old association/reference has to be removed if it references the same key twice and therefore within
   * serialization to leave only one of the two relations. (Control <-> Dataset)
   *
   * @param  oldReference determines the old relations that existed previous the refactoring and which keys have to be replaced now (see description for possible same keys twice)
   * @return has references or associations to refactored objects
   **/
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

    // InputField adds no references of its own, so the answer always comes from the inherited
    // check.
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;

  }


  /**
   * Refactors the references to other objects. Implementation always re-initializes
   * object-valued properties and lists to reflect changes in the corresponding proxies.
   *
   * @param   refactoringService to take the right key replacements according to the given old reference
   **/
  public void refactorReferences(RefactoringService refactoringService) {

    // There are no properties of its own to re-initialize.
    super.refactorReferences(refactoringService);

  }



  //------------------------------------------------------------------------------
  // sub-class specific methods
  //------------------------------------------------------------------------------
  /**
   * Set a property value (attribute). All properties are handled by the super class.
   *
   * @param   propertyName  the name of the property to set
   * @param   value         the value of the property
   **/
  public void setProperty(String propertyName, Object value) {

    // Passing everything on lets "length" be handled by InputControlState.
    super.setProperty(propertyName, value);

  }


  /**
   * Add data to the InputField.
   *
   * @param othertype The identifier describing to which property of the
   *                  InputField the value should be added
   * @param data          Value of the object that must be added. The type of the value depends
   *                  on the real type of the corresponding property.
   **/
  public void addData(String othertype, Object data) {

    // Unrecognized data is stored at this level and never passed to the inherited addData.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(othertype, data);
    } else {
      super.addData(othertype, data);
    }

  }


}
