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

class InputControlState extends SimpleControlState {

  /**
   * Value of the "length" property. It stays 0 until setLength is called, so 0 alone does not tell
   * whether a length was ever set.
   */
  private int mLength;
  /**
   * Becomes true on the first setLength call and is never reset here. It is the only way to tell
   * an explicit length of 0 from an unset one.
   */
  private boolean mHasLength = false;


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

    // The inherited attributes are checked first so that a mismatch there returns before the
    // downcast below.
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    // Precondition: object argument is object of same class implementation.
    InputControlState lState = (InputControlState) object;

    // Both ints are turned into decimal strings and compared, which gives the same result as
    // comparing the ints directly: 12 and 12 give "12" and "12". mHasLength is not compared, so an
    // unset length equals an explicit 0.
    if (!String.valueOf(mLength).equals(String.valueOf(lState.mLength))) {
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

    // The deltas of the inherited attributes are reported first, then the delta for length is
    // added after them.
    super.compareTo(sourceObject, object, compareService, isRootObject);

    // Precondition: object argument is object of same class implementation.
    InputControlState lState = (InputControlState) object;

    if (!String.valueOf(mLength).equals(String.valueOf(lState.mLength))) {
      // The reported delta holds the other state's length, not this one's. With this length 10 and
      // the other 20, "length" is reported with 20.
      compareService.addPropertyDelta(sourceObject, "length", new Integer(lState.mLength)); //$NON-NLS-1$
    }
  }


  /**
   * Clones the object state.
   *
   * @return  cloned object state
   **/
  public Object clone() throws CloneNotSupportedException {

    // The int and boolean fields are copied by the inherited clone, so nothing more needs copying
    // here.
    InputControlState lState = (InputControlState) super.clone();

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
      // The pasted object takes the new name the clipboard service assigns to its proxy reference.
      // The reference is cleared afterwards so that a second refactor call does not rename it
      // again.
      setName(transfer.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // The inherited refactor runs only after the rename, so it sees the new name and a null
    // mProxyRef.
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

    super.refactorReferences(refactoringService);

  }



  //------------------------------------------------------------------------------
  // sub-class specific methods
  //------------------------------------------------------------------------------

  void setLength(int value) {
    // Setting any value, 0 included, marks the length as set.
    mLength = value;
    mHasLength = true;
  }


  int getLength() {
    return mLength;
  }


  boolean hasLength() {
    return mHasLength;
  }


  /**
   * Set a property value (attribute). The property "length" is parsed from its string
   * value; all other properties are handled by the super class.
   *
   * @param   propertyName  the name of the property to set
   * @param   value         the value of the property
   **/
  public void setProperty(String propertyName, Object value) {

    // This compares with equals on propertyName, so a null name throws a NullPointerException.
    if (propertyName.equals("length")) { //$NON-NLS-1$
      // The value must be a String holding a decimal int. For example, "25" gives 25. A non-String
      // value throws ClassCastException, and text that is not a number, or is beyond the int
      // range, throws NumberFormatException. In both cases the length is left unchanged.
      setLength((new Integer((String) value)).intValue());
    } else {
      super.setProperty(propertyName, value);
    }

  }


  /**
   * Add data to the data object.
   *
   * @param othertype The identifier describing to which property of the
   *                  data object the value should be added
   * @param data      Value of the object that must be added. The type of the value depends
   *                  on the real type of the corresponding property.
   **/
  public void addData(String othertype, Object data) {

    // Unrecognized data is stored aside and never passed to the inherited addData.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(othertype, data);
    } else {
      super.addData(othertype, data);
    }

  }


}
