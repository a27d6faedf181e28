/*
 * Stores an Oracle table property's text, which the proxy reads and writes, alongside a flag
 * showing whether a text was set, over the inherited common state. Equality and delta comparison
 * add a check of the text to the inherited ones. A pending proxy reference is turned into a new
 * name by refactor before the inherited refactoring runs. setProperty routes named values, and a
 * null text always goes through unsetText.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

//--------------------------------------------------------------------
class DtOracleTablePropertyState extends CommonDevelopmentObjectState {

  // Declaration of member variables:
  private String mText = null;

  /**
   * Set only by a non-null setText and cleared by unsetText, so hasText can tell an unset text
   * from an empty one.
   */
  private boolean mHasText = false;
  // End of member variable declaration

  //----- Constructors:

  DtOracleTablePropertyState() {
  }

  //-----Public Methods:
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    // Super method:
    if(!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    // Get state
    DtOracleTablePropertyState lState = (DtOracleTablePropertyState)object;

    // Compare content / members of the 2 states
    // -> return false if a difference was detected
    // --------------------------
    // - Simple properties:
    if(!String.valueOf(this.mText).equals(String.valueOf(lState.mText))) {
      // Both texts pass through String.valueOf, which yields "null" for a null reference, so an
      // unset text on each side counts as equal.
      return false;
    }
    // --------------------------
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    // Super method:
    super.compareTo(sourceObject, object, compareService, isRootObject);

    // Get state
    DtOracleTablePropertyState lState = (DtOracleTablePropertyState)object;

    // Compare content / members of the 2 states
    // - Create delta if difference(s) was/were detected
    // --------------------------
    // - Simple properties:
    if(!String.valueOf(this.mText).equals(String.valueOf(lState.mText))) {
      // Records the other state's text, possibly null, as the new value of the "text" property.
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
    // --------------------------
  }

  public Object clone() throws CloneNotSupportedException {
    // Clone all values
    return (DtOracleTablePropertyState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    // Super method:
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // Set name to new one if required
    if(mProxyRef != null) {
      // After a paste the state still holds a proxy reference; it takes the clipboard service's
      // new name, and nulling the reference makes this a one-time rename.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    // -----------------
    // Super method:
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    // Super method:
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * The text holds no references, so the result depends on the inherited check alone.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // Super method:
    if(super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    // ---------------------------------------------
    // - Simple properties cannot contain references:
    // ---------------------------------------------
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    // Super method:
    super.refactorReferences(refactoringService);
    // -----------------
    // - Simple properties cannot contain references:
    // -----------------
  }

  // -----------------
  // Properties:
  void setText(String value) {
    // Passing null clears both fields, so hasText returns false afterwards; setText("") still
    // marks the text as set.
    if(value == null) {
      unsetText();
      return;
    }
    mText = value;
    mHasText = true;
  }

  String getText() {
    return mText;
  }

  boolean hasText() {
    return mHasText;
  }

  void unsetText() {
    mText = null;
    mHasText = false;
  }

  public void setProperty(String propertyName, Object value) {
    // Values for "name" and "text" are cast to String, so a different type throws
    // ClassCastException; any other property name is left to the superclass.
    if(propertyName.equals("name")) {
      setName((String)value);
    }
    else if(propertyName.equals("text")) {
      setText((String)value);
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {
    // UnrecognizedState data goes to addUnrecognizedData under its role name; everything else
    // takes the inherited path.
    if(data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }

}
