/*
 * Stores the own values of a radio button group by index element: column count, a state name and a
 * width. Each value has a has-flag that records an explicit set, and a null width clears both
 * value and flag. Text values are parsed in setProperty, and equality and comparison use the
 * string form of each value. The refactoring and clone methods add nothing to the superclass
 * except renaming a pasted object through its clipboard proxy reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;

import java.util.ArrayList;

class RadioButtonGroupByIndexState extends UIElementState {

  /**
   * Defaults agree with the proxy's metaclass defaults: 1 column and state "normal"; width starts
   * unset as null.
   */
  private int mColCount = 1;
  private boolean mHasColCount = false;


  private String mState = "normal";
  private boolean mHasState = false;


  private String mWidth = null;
  private boolean mHasWidth = false;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) return false;

    RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)object;

    // Values only, not has-flags: a never-set colCount of 1 equals one explicitly set to 1; two
    // null widths also match because both become "null".
    if (! String.valueOf(mColCount).equals(String.valueOf(lState.mColCount))) {
      return false;
    }
    if (! String.valueOf(mState).equals(String.valueOf(lState.mState))) {
      return false;
    }
    if (! String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);

    RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)object;

    // Deltas carry the other state's value; the state name is converted to its enum and width may
    // be null.
    if (! String.valueOf(mColCount).equals(String.valueOf(lState.mColCount))) {
      compareService.addPropertyDelta(sourceObject, "colCount", new Integer(lState.mColCount));
    }
    if (! String.valueOf(mState).equals(String.valueOf(lState.mState))) {
      compareService.addPropertyDelta(sourceObject, "state", State.valueOf(lState.mState));
    }
    if (! String.valueOf(mWidth).equals(String.valueOf(lState.mWidth))) {
      compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
    }
  }

  public Object clone() throws CloneNotSupportedException {

    RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {

    super.removeExternalReferences(innerObjectKeys);

  }

  public void refactor(ClipboardService clipboardService) {

    // A pasted object takes its new name from the clipboard service once, and the proxy reference
    // is cleared afterwards.
    if (mProxyRef != null) {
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

  void setColCount(int value) {
    mColCount  = value;
    mHasColCount = true;
  }

  int getColCount() {
    return mColCount;
  }

  boolean hasColCount() {
    return mHasColCount;
  }

  void setState(String value) {
    mState  = value;
    mHasState = true;
  }

  String getState() {
    return mState;
  }

  boolean hasState() {
    return mHasState;
  }

  void setWidth(String value) {
    // Null means unset rather than a stored value, so hasWidth turns false again.
    if (value == null) {
      unsetWidth();
      return;
    }
    mWidth  = value;
    mHasWidth = true;
  }

  String getWidth() {
    return mWidth;
  }

  boolean hasWidth() {
    return mHasWidth;
  }

  void unsetWidth() {
    mWidth = null;
    mHasWidth = false;
  }

  public void setProperty(String propertyName, Object value) {

    if (propertyName.equals("colCount")) {
      // Non-numeric text makes the Integer constructor throw NumberFormatException, so the count
      // stays as it was.
      setColCount((new Integer((String)value)).intValue());
    } else if (propertyName.equals("state")) {
      // Names that State.valueOf does not recognise are ignored and the current state stays.
      if (State.valueOf((String)value) != null) {
      setState((String)value);
    }
    } else if (propertyName.equals("width")) {
      setWidth((String)value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {

    // Unrecognised data is kept aside under its role; anything else goes to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
