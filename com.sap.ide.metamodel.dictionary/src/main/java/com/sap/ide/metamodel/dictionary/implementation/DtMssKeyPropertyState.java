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
 * This class represents the state for metamodel objects of class DtMssKeyProperty. 
 */
class DtMssKeyPropertyState extends CommonDevelopmentObjectState {

  /**
   * Null together with mHasText false means the property is unset.
   */
  private String mText = null;

  private boolean mHasText = false;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) return false;
    DtMssKeyPropertyState lState = (DtMssKeyPropertyState)object;
    // String.valueOf makes null compare as the string "null", so a null text equals the literal
    // text "null".
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) return false;

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtMssKeyPropertyState lState = (DtMssKeyPropertyState)object;

    // Same null handling as isEqualTo; the delta records the other state's value, which may be
    // null.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      compareService.addPropertyDelta(sourceObject,"text",lState.mText);
    }

  }

  /**
   * Returns a shallow clone of this object.
   *
   * @return a clone of this object
   */
  public Object clone() throws CloneNotSupportedException {
    // Shallow: mText is an immutable String, so sharing it between copies is harmless.
    DtMssKeyPropertyState lState = (DtMssKeyPropertyState)super.clone();

    return lState;
  }

  /**
   * Removes references to the outside of the object structure.
   * 
   * @param innerObjectKeys inner object keys
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Performs refactoring of object references and inner references.
   * 
   * @param clipboardService the clipboard service
   */  
  public void refactor(ClipboardService clipboardService) {
    //delete the reference from the last paste into object
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      // Cleared so a later refactor does not rename the object again.
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Performs refactoring of references to internal objects and to objects within the same object structure.
   * 
   * @param innerObjectKeys the keys of copied inner objects
   * @param clipboardService the clipboard service
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Checks whether the object's state holds a reference contained in the passed reference information.
   * 
   * @param oldReference data structure with old reference information
   * @return <code>true</code> if the object's state contains references to be refactored, <code>false</code> otherwise
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    return false;
  }

  /**
   * Refactors references using the data structures of the given refactoring service.
   * 
   * @param refactoringService the refactoring service providing datastructures for refactoring
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * Sets the value of the <i>text</i> property.
   * For role checks and event and parent notifications use <em>setText()</em> in the corresponding proxy.
   * Note that a <code>null</code> value implicitly unsets the property. Use <code>unsetText()</code> to make this explicit.
   * 
   * @param value the new value
   */
  void setText(String value) {
    // Setting null also clears mHasText, so state that was set to null cannot be told apart from
    // state never set.
    if (value == null) {
      unsetText();
      return;
    }
    mText = value;
    mHasText = true;
  }

  /**
   * Returns the value of the <i>text</i> property.
   * 
   * @return the property's value
   */
  String getText() {
    return mText;
  }

  /**
   * Checks whether the <i>text</i> property is set.
   * 
   * @return <code>true</code> if the property has a value, <code>false</code> otherwise
   */
  boolean hasText() {
    return mHasText;
  }

  /**
   * Unsets the <i>text</i> property.
   */
  void unsetText() {
    mText = null;
    mHasText = false;
  }

  /**
   * Sets the value of a property.
   * 
   * @param propertyName the name of the property
   * @param value the value to be set
   */
  public void setProperty(String propertyName, Object value) {
    // Unknown names fall through to the superclass; a value that is not a String throws
    // ClassCastException here.
    if (propertyName.equals("name")) {
      setName((String)value);
    }
    else if (propertyName.equals("text")) {
      setText((String)value);
    }
    else {super.setProperty(propertyName, value);}
  }

  /**
   * Adds a data object to the state structure.
   * 
   * @param roleName the name of the role to which the data object is connected
   * @param data the data object
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept, not dropped, so it is not lost when the object is stored again.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }

}
