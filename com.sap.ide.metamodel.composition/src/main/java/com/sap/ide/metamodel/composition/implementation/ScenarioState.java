package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * This is the state of a development object of type Scenario.
 */
class ScenarioState extends ComponentState {

  /** The JavaBeans property for layoutReadonly. */
  private boolean mLayoutReadonly = false;
  /**
   * Each has-flag records whether a value was explicitly set, as distinct from the default. The
   * boolean properties have no unset method, so once set their flag stays true.
   */
  private boolean mHasLayoutReadonly = false;

  /** The JavaBeans property for layoutType. */
  private String mLayoutType = "VFLOW";
  private boolean mHasLayoutType = false;

  /** The JavaBeans property for pos. */
  private String mPos = "0 0";
  private boolean mHasPos = false;

  /** The JavaBeans property for showInLayout. */
  private boolean mShowInLayout = true;
  private boolean mHasShowInLayout = false;

  /** The JavaBeans property for size. */
  private String mSize = "640 480";
  private boolean mHasSize = false;

  /**
   * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    ScenarioState lState = (ScenarioState)object;
    // The values are compared through String.valueOf, so two null strings count as equal.
    // Has-flags are not compared, which means an explicit value equal to the default still counts
    // as equal.
    if (!String.valueOf(mLayoutReadonly).equals(String.valueOf(lState.mLayoutReadonly))) {
      return false;
    }
    if (!String.valueOf(mLayoutType).equals(String.valueOf(lState.mLayoutType))) {
      return false;
    }
    if (!String.valueOf(mPos).equals(String.valueOf(lState.mPos))) {
      return false;
    }
    if (!String.valueOf(mShowInLayout).equals(String.valueOf(lState.mShowInLayout))) {
      return false;
    }
    if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
      return false;
    }
    return true;
  }

  /**
   * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
   */
  public void compareTo(final DevelopmentObject sourceObject, final DevelopmentObjectState object, final CompareService compareService, final boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    ScenarioState lState = (ScenarioState)object;
    if (!String.valueOf(mLayoutReadonly).equals(String.valueOf(lState.mLayoutReadonly))) {
      // The delta carries the other state's value, which is the value this object would be changed
      // to.
      compareService.addPropertyDelta(sourceObject, "layoutReadonly", new Boolean(lState.mLayoutReadonly));
    }
    if (!String.valueOf(mLayoutType).equals(String.valueOf(lState.mLayoutType))) {
      compareService.addPropertyDelta(sourceObject, "layoutType", lState.mLayoutType);
    }
    if (!String.valueOf(mPos).equals(String.valueOf(lState.mPos))) {
      compareService.addPropertyDelta(sourceObject, "pos", lState.mPos);
    }
    if (!String.valueOf(mShowInLayout).equals(String.valueOf(lState.mShowInLayout))) {
      compareService.addPropertyDelta(sourceObject, "showInLayout", new Boolean(lState.mShowInLayout));
    }
    if (!String.valueOf(mSize).equals(String.valueOf(lState.mSize))) {
      compareService.addPropertyDelta(sourceObject, "size", lState.mSize);
    }
  }

  /**
   * @see Object#clone()
   */
  public Object clone() throws java.lang.CloneNotSupportedException {
    // This is a shallow clone. The copied fields are primitives and immutable strings, so nothing
    // shared can change underneath the copy.
    return (ScenarioState)super.clone();
  }

  /**
   * @see DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
   */
  public void removeExternalReferences(final ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * @see DevelopmentObjectState#refactor(ClipboardService)
   */
  public void refactor(ClipboardService clipboardService) {
    // change name
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * @see DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, ClipboardService)
   */
  public void refactorInnerReferences(final ArrayList innerObjectKeys, ClipboardService clipboardService) {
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

  // //////////////////////////////////////////////////////////////////////////
  // Property set/get/has methods
  // //////////////////////////////////////////////////////////////////////////

  /**
   * Sets the value of the property.
   * 
   * @param value The new value.
   */
  void setLayoutReadonly(boolean value) {
    mLayoutReadonly = value;
    mHasLayoutReadonly = true;
  }

  /**
   * Gets the value of the property.
   * 
   * @return The value.
   */
  boolean getLayoutReadonly() {
    return mLayoutReadonly;
  }

  /**
   * Returns <code>true</code> if this object provides a value for this property.
   * 
   * @return <code>true</code> if this object provides a value for this property.
   */
  boolean hasLayoutReadonly() {
    return mHasLayoutReadonly;
  }

  /**
   * Sets the value of the property.
   * 
   * @param value The new value.
   */
  void setLayoutType(String value) {
    // Null is never stored. It restores the default "VFLOW" and clears the has-flag, so
    // getLayoutType never returns null.
    if (value == null) {
      unsetLayoutType();
      return;
    }
    mLayoutType = value;
    mHasLayoutType = true;
  }

  /**
   * Gets the value of the property.
   * 
   * @return The value.
   */
  String getLayoutType() {
    return mLayoutType;
  }

  /**
   * Returns <code>true</code> if this object provides a value for this property.
   * 
   * @return <code>true</code> if this object provides a value for this property.
   */
  boolean hasLayoutType() {
    return mHasLayoutType;
  }

  /**
   * Unsets the property.
   */
  void unsetLayoutType() {
    // This must keep the same default as the field initializer and the meta class table.
    mLayoutType = "VFLOW";
    mHasLayoutType = false;
  }

  /**
   * Sets the value of the property.
   * 
   * @param value The new value.
   */
  void setPos(String value) {
    // Null restores "0 0" and clears the flag, so getPos never returns null.
    if (value == null) {
      unsetPos();
      return;
    }
    mPos = value;
    mHasPos = true;
  }

  /**
   * Gets the value of the property.
   * 
   * @return The value.
   */
  String getPos() {
    return mPos;
  }

  /**
   * Returns <code>true</code> if this object provides a value for this property.
   * 
   * @return <code>true</code> if this object provides a value for this property.
   */
  boolean hasPos() {
    return mHasPos;
  }

  /**
   * Unsets the property.
   */
  void unsetPos() {
    mPos = "0 0";
    mHasPos = false;
  }

  /**
   * Sets the value of the property.
   * 
   * @param value The new value.
   */
  void setShowInLayout(boolean value) {
    mShowInLayout = value;
    mHasShowInLayout = true;
  }

  /**
   * Gets the value of the property.
   * 
   * @return The value.
   */
  boolean getShowInLayout() {
    return mShowInLayout;
  }

  /**
   * Returns <code>true</code> if this object provides a value for this property.
   * 
   * @return <code>true</code> if this object provides a value for this property.
   */
  boolean hasShowInLayout() {
    return mHasShowInLayout;
  }

  /**
   * Sets the value of the property.
   * 
   * @param value The new value.
   */
  void setSize(String value) {
    // Null restores "640 480" and clears the flag, so getSize never returns null.
    if (value == null) {
      unsetSize();
      return;
    }
    mSize = value;
    mHasSize = true;
  }

  /**
   * Gets the value of the property.
   * 
   * @return The value.
   */
  String getSize() {
    return mSize;
  }

  /**
   * Returns <code>true</code> if this object provides a value for this property.
   * 
   * @return <code>true</code> if this object provides a value for this property.
   */
  boolean hasSize() {
    return mHasSize;
  }

  /**
   * Unsets the property.
   */
  void unsetSize() {
    mSize = "640 480";
    mHasSize = false;
  }

  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("layoutReadonly")) {
      // The value arrives as a string. Boolean parsing is case-insensitive, and anything other
      // than "true", including null, becomes false. A value that is not a String throws
      // ClassCastException.
      setLayoutReadonly(new Boolean((String)value).booleanValue());      	      
    }
    else if (propertyName.equals("layoutType")) {
      setLayoutType((String)value);            	      
    }
    else if (propertyName.equals("pos")) {
      setPos((String)value);            	      
    }
    else if (propertyName.equals("showInLayout")) {
      // This parses the same way as layoutReadonly, so a null or unrecognized value sets
      // showInLayout to false, not to its default of true.
      setShowInLayout(new Boolean((String)value).booleanValue());      	      
    }
    else if (propertyName.equals("size")) {
      setSize((String)value);            	      
    }
    else
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {
    // Unrecognized content is kept under its role instead of being passed to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      return;
    }
    super.addData(roleName, data);
  }
}
