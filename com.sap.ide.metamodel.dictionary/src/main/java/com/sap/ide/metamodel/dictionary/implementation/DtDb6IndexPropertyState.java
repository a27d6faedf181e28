/*
 * Holds the data of a DB6 index property: an optional text kept together with a flag saying
 * whether it is set, plus everything the common base state stores. Equality checks and comparison
 * first defer to the base state and then look only at the text. setProperty routes the "name" and
 * "text" keys to their setters and passes any other key to the base. On refactoring, the name is
 * replaced from the clipboard service before the base class does its own work.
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

/**
 * State of a DB6 index property. Holds the data that the corresponding proxy DtDb6IndexPropertyProxy works on.
 */
class DtDb6IndexPropertyState extends CommonDevelopmentObjectState
{
     /**
      * Null means no text; setText and unsetText keep it in step with mHasText.
      */
     private String mText = null;
     /**
      * True only while mText holds a non-null value.
      */
     private boolean mHasText = false;

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
      if (!super.isEqualTo(object, isRootObject)) {
        return false;
      }

      // Callers must pass a state of this class; any other type fails the cast with a
      // ClassCastException.
      DtDb6IndexPropertyState lState = (DtDb6IndexPropertyState)object;

      // String.valueOf turns null into "null", so two unset texts compare as equal without a null
      // check.
      if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
        return false;
      }

      return true;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
      super.compareTo(sourceObject, object, compareService, isRootObject);

      // The other state must be of this class, as in isEqualTo.
      DtDb6IndexPropertyState lState = (DtDb6IndexPropertyState)object;

      if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
        // The delta records the other state's text, which may be null when that side has no text.
        compareService.addPropertyDelta(sourceObject, "text", lState.mText);
      }

    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
     */
    public Object clone() throws CloneNotSupportedException {

      DtDb6IndexPropertyState lState = (DtDb6IndexPropertyState)super.clone();

      return lState;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {

      super.removeExternalReferences(innerObjectKeys);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactor(ClipboardService clipboardService) {
      // mProxyRef is set only when this state needs a new name.
      if (mProxyRef != null) {
        setName(clipboardService.getNewName(mProxyRef));
        // Cleared so that a second refactor call does not rename again.
        mProxyRef = null;
      }
      // Runs after the rename, so the base class sees the new name.
      super.refactor(clipboardService);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

      super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

    if (super._hasReferencesToRefactor(oldReference)) {
        return true;
    }
      return false;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
     */
    public void refactorReferences(RefactoringService refactoringService) {

      super.refactorReferences(refactoringService);
    }

  /**
   * setText.
   *
   * @param value
   *          value to set; null unsets the text.
   */
  void setText(String value) {
    // Routing null through unsetText keeps mHasText false whenever mText is null.
    if (value == null) {
      unsetText();
    } else {
      this.mText = value;
      this.mHasText = true;
    }
  }

  /**
   * getText.
   *
   * @return value to get.
   */
  String getText() {
    // Returns null both when no text was set and after unsetText.
    return mText;
  }

  /**
   * Checks for text.
   *
   * @return true, if a text is set
   */
  boolean hasText() {
    return mHasText;
  }

  /**
   * Unset text.
   */
  void unsetText() {
    mText = null;
    mHasText = false;
  }

  /**
   * Sets the property.
   *
   * @param propertyName the property name
   * @param value the value
   */
  public void setProperty(String propertyName, Object value) {
    // The value must be a String for "name" and "text", or the cast throws a ClassCastException.
    if (propertyName.equals("name")) {
      setName((String) value);
    } else if (propertyName.equals("text")) {
      setText((String) value);
    } else {
      // Keys other than "name" and "text" go to the base state.
      super.setProperty(propertyName, value);
    }
  }

  /**
   * Adds the data.
   *
   * @param roleName the role name
   * @param data the data
   */
  public void addData(String roleName, Object data) {
    // Data of an unrecognized kind is stored separately rather than passed to the base addData.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {

    super.addData(roleName, data);
   }
  }

}
