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

/**
 * Data holder for a Sybase index property; mHasText distinguishes an explicitly set text from one
 * that was never set.
 */
class DtSybaseIndexPropertyState extends CommonDevelopmentObjectState {

  private String mText = null;
  private boolean mHasText = false;

  /**
   * Checks if the given object is equal to this object
   *
   * @param object The DevelopmentObjectState object, which should be compared against this object
   * @return true: The objects are the same; false: not the same
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    DtSybaseIndexPropertyState lState = (DtSybaseIndexPropertyState) object;
    // String.valueOf turns null into "null", so a null text and the literal text "null" are
    // treated as equal.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      return false;
    }
    return true;
  }

  /**
   * compares this object agains another object<br>
   * all differences are stored into parameter <i>compareService</i>
   *
   * @param sourceObject
   *            the delta is calculated against this object
   * @param object
   *            the other object, which should be compared agains this object
   * @param compareService <i>CompareService</i> object, which contains the compare results
   * @param isRootObject true: The given objects are root objects.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);

    DtSybaseIndexPropertyState lState = (DtSybaseIndexPropertyState) object;
    // Records the other object's value as the delta; null is passed through as it is, while the
    // equality test uses the valueOf form.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
  }

  public Object clone() throws CloneNotSupportedException {

    // A shallow clone is enough because the only field added here is an immutable String plus a
    // boolean.
    DtSybaseIndexPropertyState lState = (DtSybaseIndexPropertyState) super.clone();

    return lState;
  }

  /**
   * Remove external references
   *
   * @param innerObjectKeys List of keys + paths of the objects in this object and all child objects.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactor this object
   *
   * @param clipboardService clipboardService <i>ClipboardService</i> object, which contains information that is important for refactoring of
   *        references
   */
  public void refactor(ClipboardService clipboardService) {
    // When a proxy reference is pending, the name is replaced with the new name from the clipboard
    // service before the superclass runs; the reference is then cleared so this happens only once.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactor inner references of data, which will be pasted on clipboard
   *
   * @param innerObjectKeys List of keys + paths of the objects in this object and all child objects.
   * @param clipboardService clipboardService <i>ClipboardService</i> object, which contains information that is important for refactoring of
   *        references
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * checks, if this object contains references to the reference, which should be refactored<br>
   * All references to child objects of this object can be ignored, because they will be asked separately
   *
   * @param oldReference The reference, which should be refactored
   *
   * @return true: contains reference false: contains no reference
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }

  /**
   * refactors the references of this object
   *
   * @param refactoringService The refactoring object, which contains all references, which should be refactored according to one changed reference
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  //internal setter for attribute text
  void setText(String value) {
    // Setting null is treated as unset, which also clears mHasText, so hasText is true only for a
    // non-null text.
    if (value == null) {
      unsetText();
    } else {
      mText = value;
      mHasText = true;
    }
  }

  //internal getter for attribute text
  String getText() {
    return mText;
  }

  //internal has method for attribute text
  boolean hasText() {
    return mHasText;
  }

  //internal unset method for attribute text
  void unsetText() {
    mText = null;
    mHasText = false;
  }

  /**
   * Generic setter used by deserialization or paste; the value is cast to String, so a value of
   * any other type throws ClassCastException.
   */
  public void setProperty(String propertyName, Object value) {

    if (propertyName.equals("name")) {
      setName((String) value);
    } else if (propertyName.equals("text")) {
      setText((String) value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {

    // Unrecognized state is stored under its role instead of being passed to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
