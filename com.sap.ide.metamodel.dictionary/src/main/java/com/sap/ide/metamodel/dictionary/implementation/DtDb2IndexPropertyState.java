/*
 * Holds the values of a DB2 index property: the inherited common fields plus one optional text
 * with its has-flag. Properties arrive by name through setProperty and leave through the
 * package-private text accessors used by the proxy. Equality and comparison run the inherited
 * checks before looking at the text, and the refactoring hooks add no references beyond the
 * inherited ones except the rename from a pending mProxyRef.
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

////////////////////////////////////////////////////////////////////////////////
/**
 * DevelopmentObjectState implementation for DtDb2IndexProperty class.
 */
////////////////////////////////////////////////////////////////////////////////
class DtDb2IndexPropertyState extends CommonDevelopmentObjectState {
  /**
   * mHasText is true only after a non-null text has been set, and unsetText clears both fields
   * together.
   */
  private String mText = null;
  private boolean mHasText = false;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;      
    }
    DtDb2IndexPropertyState lState = (DtDb2IndexPropertyState)object;
    // String.valueOf maps null to "null", so two unset texts compare equal; the has-flag is not
    // compared.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      return false;      
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtDb2IndexPropertyState lState = (DtDb2IndexPropertyState)object;
    // A delta carrying the other state's text is recorded only when the two texts differ under the
    // same comparison.
    if (!String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
  }

  public Object clone() throws CloneNotSupportedException {
    return (DtDb2IndexPropertyState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
 }

  public void refactor(ClipboardService clipboardService) {
    // The pending proxy reference supplies the new name from the clipboard and is cleared so the
    // rename happens only once.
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

  void setText(String value) {
    // A null text unsets the property instead of storing null with the flag set.
    if (value == null) {
      unsetText();
      return ;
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

  /**
   * The value for text must be a String or null; any other type fails in the cast.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("name")) {
      setName((String)value);
    }
    else if (propertyName.equals("text")) {
      setText((String)value);
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {
    // Unrecognized data is kept aside under its role; everything else goes to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }
}
;
