package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

/**
 * Implementation of the state that stores the values of all properties of a DtEnumerationValue.
 *
 */
class DtEnumerationValueState extends CommonDevelopmentObjectState {
  /**
   * mHasValue tells an explicit set apart from an unset value. setValue(null) clears both fields.
   */
  private String mValue = null;
  private boolean mHasValue = false;

  /**
   * Compares this state to the specified state and returns true if they represent
   * the same data.
   * <p>
   *
   * @param  object           the state to compare this state to
   * @param  isRootObject     true if this state is the root of a tree comparison
   * @return true if the data of both states are the same, or false otherwise
   */
  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    DtEnumerationValueState lState = (DtEnumerationValueState) object;

    // Comparing through String.valueOf treats null and "null" as equal. For example, an unset
    // value matches a value of the text "null".
    if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) {
      return false;
    }

    return true;
  }

  /**
   * Compares the state to the specified state of the proxy and adds the found
   * differences to the specified comparecontext.
   * <p>
   *
   * @param  sourceObject     the proxy that is being compared
   * @param  object           the state to compare to
   * @param  compareContext   the CompareService that stores the differences that
   * are found
   * @param  isRootObject     true if this state is the root of a tree comparison
   */
  public void compareTo(DevelopmentObjectProxy sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareContext,
                        boolean isRootObject) {
    super.compareTo(sourceObject, object, compareContext, isRootObject);

    DtEnumerationValueState lState = (DtEnumerationValueState) object;

    if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) {
      // The delta carries the other state's raw value, which may be null.
      compareContext.addPropertyDelta(sourceObject, "value", lState.mValue);
    }

  }

  /**
   * Creates a copy of this state.
   * <p>
   *
   * @return  a clone of this state
   * @throws  CloneNotSupportedException  if the state cannot be cloned
   */
  public Object clone() throws CloneNotSupportedException {
    // Only a shallow superclass clone is made; the value field is an immutable String, so sharing
    // it is harmless.
    return (DtEnumerationValueState) super.clone();
  }

  /**
  * Removes external references; delegates to the superclass.
  *
  * @param    innerObjectKeys   a  ArrayList
  */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
  * Takes the new name from the clipboard service if a proxy reference is set,
  * then lets the superclass refactor.
  *
  * @param     clipboardService   a ClipboardService
  */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      // A pending proxy reference means this state came from a paste. It takes the clipboard's new
      // name once, and clearing the reference keeps a second refactor from renaming again.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
 * the refactorInnerReferences method refactors all references which are marked as inner
* references.
 *
 * @param     innerObjectKeys   a ArrayList
 * @param     clipboardService   a ClipboardService
 * 
 */
 public void refactorInnerReferences(ArrayList innerObjectKeys,
                                      ClipboardService clipboardService) {
	 super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }




  public boolean _hasReferencesToRefactor(Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    else return false;
  }

 public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
 }


  void setValue(String value) {
    // A null value is treated as an unset, leaving mHasValue false rather than storing a null that
    // counts as set.
    if (value == null) {
      unsetValue();
      return;
    }
    mValue = value;
    mHasValue = true;
  }

  String getValue() {
    return mValue;
  }

  boolean hasValue() {
    return mHasValue;
  }

  void unsetValue() {
    mValue = null;
    mHasValue = false;
  }

  /**
  * Sets the specified property to the specified value.
  *
  * @param    propertyName   a  String
  * @param    value   an Object
  */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("name")) {
      // The cast assumes "name" and "value" arrive as String; any other type throws
      // ClassCastException.
      setName((String) value);
    } else if (propertyName.equals("value")) {
      setValue((String) value);
    }
    else {
      super.setProperty(propertyName, value);
      }
    }


/**
 * Keeps unrecognized data separately; any other data is passed to the superclass.
 */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept apart so it survives a round trip without being interpreted.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }

}
