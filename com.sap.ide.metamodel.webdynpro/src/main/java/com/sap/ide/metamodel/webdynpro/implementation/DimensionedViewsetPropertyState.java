/*
 * Holds the stored values of a dimensioned viewset property: an alias string and the integers x, y
 * and z, each paired with a flag that tells whether it was set. The proxy reads and writes them
 * through the package-private accessors, while setProperty accepts values by property name and
 * parses the integers from strings. Equality and comparison look at values only, using their
 * string forms, and comparison reports differences to a CompareService.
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
 * DimensionedViewsetProperty
 */
class DimensionedViewsetPropertyState extends ViewsetPropertyState {
  /**
   * Each has-flag starts false and turns true on any set call, even one with the default value:
   * setX(0) leaves getX at 0 but makes hasX true. Ints that were never set read as 0.
   */
  private String mAlias = null;
  private boolean mHasAlias = false;
  private int mX;
  private boolean mHasX = false;
  private int mY;
  private boolean mHasY = false;
  private int mZ;
  private boolean mHasZ = false;

  /**
   * Checks if this object is equal to another object.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) object;
    // Values are compared through String.valueOf, so two null aliases count as equal; the
    // has-flags are not compared, so an explicit 0 equals a 0 that was never set.
    if (!String.valueOf(mAlias).equals(String.valueOf(lState.mAlias))) {
      return false;
    }
    if (!String.valueOf(mX).equals(String.valueOf(lState.mX))) {
      return false;
    }
    if (!String.valueOf(mY).equals(String.valueOf(lState.mY))) {
      return false;
    }
    if (!String.valueOf(mZ).equals(String.valueOf(lState.mZ))) {
      return false;
    }
    return true;
  }

  /**
   * Compares this object to another object.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) object;
    // After the superclass has reported its own deltas, each differing value is reported with the
    // other state's value, with ints boxed as Integer.
    if (!String.valueOf(mAlias).equals(String.valueOf(lState.mAlias))) {
      compareService.addPropertyDelta(sourceObject, "alias", lState.mAlias);
    }
    if (!String.valueOf(mX).equals(String.valueOf(lState.mX))) {
      compareService.addPropertyDelta(sourceObject, "x", new Integer(lState.mX));
    }
    if (!String.valueOf(mY).equals(String.valueOf(lState.mY))) {
      compareService.addPropertyDelta(sourceObject, "y", new Integer(lState.mY));
    }
    if (!String.valueOf(mZ).equals(String.valueOf(lState.mZ))) {
      compareService.addPropertyDelta(sourceObject, "z", new Integer(lState.mZ));
    }
  }

  /**
   * Cloning support.
   */
  public Object clone() throws CloneNotSupportedException {
    // Only the cast is added here; every field of this class is a primitive or a String, so no
    // deeper copy is made.
    DimensionedViewsetPropertyState lState = (DimensionedViewsetPropertyState) super.clone();
    return (lState);
  }

  /**
   * Remove all references to external object keys.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactor stored references.
   */
  public void refactor(ClipboardService clipboardService) {
    // When a proxy reference is held, the name is replaced by the one the clipboard service
    // returns for it. The reference is then cleared so that a second call does not rename again,
    // and finally the superclass refactors.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactors all references to inner objects.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  /**
   * Check if there are references which should be refactored.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
  
    return false;
  }
  
  /**
   * Refactors references.
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  void setAlias(String value) {

    // null => unset
    if (value == null) {
      unsetAlias();
      return;
    }

    mAlias = value;
    mHasAlias = true;
  }

  String getAlias() {

    return mAlias;
  }

  boolean hasAlias() {

    return mHasAlias;
  }

  void unsetAlias() {

    mAlias = null;
    mHasAlias = false;
  }

  void setX(int value) {

    mX = value;
    mHasX = true;
  }

  int getX() {

    return mX;
  }

  boolean hasX() {

    return mHasX;
  }

  void setY(int value) {

    mY = value;
    mHasY = true;
  }

  int getY() {

    return mY;
  }

  boolean hasY() {

    return mHasY;
  }

  void setZ(int value) {

    mZ = value;
    mHasZ = true;
  }

  int getZ() {

    return mZ;
  }

  boolean hasZ() {

    return mHasZ;
  }

  /**
   * Set a property.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("alias")) {
      setAlias((String) value);

    } else if (propertyName.equals("x")) {
      // Coordinates arrive as strings and are parsed: "12" sets 12, while a non-numeric string
      // throws NumberFormatException and a non-String value throws ClassCastException. Unknown
      // names go to the superclass.
      setX(new Integer((String) value).intValue());

    } else if (propertyName.equals("y")) {
      setY(new Integer((String) value).intValue());

    } else if (propertyName.equals("z")) {
      setZ(new Integer((String) value).intValue());

    } else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * Add a data state.
   */
  public void addData(String roleName, Object data) {
    // UnrecognizedState data is routed to addUnrecognizedData; all other data goes to the
    // superclass.
    if (data instanceof UnrecognizedState){
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
