/*
 * Holds the data of one text-valued property: the text string and a flag saying whether it is set,
 * with null meaning unset. The owning proxy reads and writes it through package-private accessors,
 * and setProperty lets generic code assign name and text by property name. Equality and comparison
 * add a check of the text after the inherited checks, and compareTo reports a property delta
 * carrying the other state's value. Refactoring renames the state from the clipboard service when
 * a proxy reference is present.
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
 * DtDb6TablePropertyState, holds the data of a DtDb6TableProperty
 * 
 * @see com.sap.ide.metamodel.dictionary.implementation.DtDb6TablePropertyProxy
 */
class DtDb6TablePropertyState extends CommonDevelopmentObjectState {

  /**
   * Creates a new DtDb6TablePropertyState object.
   */
  public DtDb6TablePropertyState() {
    // A fresh state has no text, and the flag is cleared to match.
    mText = null;
    mHasText = false;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState,
   *      boolean)
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    // Inherited fields are compared first; the cast below assumes the other state is of this type.
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    // Texts are compared through String.valueOf, so two unset texts compare equal without a null
    // check.
    DtDb6TablePropertyState lState = (DtDb6TablePropertyState) object;

    // attribute: mText
    if (!((String.valueOf(this.mText)).equals((String.valueOf(lState.mText))))) {
      return false;
    }

    return true;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject,
   *      com.sap.ide.metamodel.core.DevelopmentObjectState,
   *      com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
      CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);
    // When the texts differ, the delta carries the other state's value; for example this "A" and
    // other "B" record ("text", "B") for the source object.
    DtDb6TablePropertyState lState = (DtDb6TablePropertyState) object;

    // attribute: mText
    if (!((String.valueOf(this.mText)).equals((String.valueOf(lState.mText))))) {
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
  }

  /**
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {

    // The cast only narrows the type of the copy made by the superclass.
    return (DtDb6TablePropertyState) super.clone();
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * @see com.sap.ide.metamodel.core.RefactorableDevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactor(ClipboardService clipboardService) {
    // With a proxy reference present, the name is taken from the clipboard service and the
    // reference cleared, so a second call does not rename again; inherited references are
    // refactored in both cases.
    if (mProxyRef != null) {
      // refactor own name
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // refactor references
    super.refactor(clipboardService);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList,
   *      com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // does inherited references exist?
    if (super._hasReferencesToRefactor(oldReference)) {
      // Only inherited references count; this state holds no references of its own.
      return true;
    }

    // ok, no reference found
    return false;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
   */
  public void refactorReferences(RefactoringService refactoringService) {

    // refactor inherited references
    super.refactorReferences(refactoringService);
  }

  /**
   * Sets field <i>text</i>; <code>null</code> unsets it.
   * 
   * @param value the new text
   */
  void setText(String value) {
    // Null routes to unsetText, so text and flag always change together and mHasText stays true
    // exactly when mText is non-null.
    if (value == null) {
      unsetText();
      return;
    }
    mText = value;
    mHasText = true;
  }

  /**
   * @return the value of field <i>text</i>
   */
  String getText() {
    return this.mText;
  }

  /**
   * @return whether field <i>text</i> is set
   */
  boolean hasText() {
    return this.mHasText;
  }

  /**
   * Unset field <i>text</i>.
   */
  void unsetText() {
    this.mText = null;
    this.mHasText = false;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState#setProperty(java.lang.String,
   *      java.lang.Object)
   */
  public void setProperty(String propertyName, Object value) {
    // Only name and text are handled here, everything else goes to the superclass; a value that is
    // not a String fails the cast with ClassCastException.
    if (propertyName.equals("name")) {
      setName((String) value);
    } else if (propertyName.equals("text")) {
      setText((String) value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState#addData(java.lang.String,
   *      java.lang.Object)
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept aside by role name instead of being passed to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      return;
    }
    super.addData(roleName, data);
  }

  /**
   * Null while unset; set only through setText and cleared through unsetText.
   */
  private String mText;
  private boolean mHasText;
}
