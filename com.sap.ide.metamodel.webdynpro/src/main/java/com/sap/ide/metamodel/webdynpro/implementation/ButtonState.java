/*
 * Holds the Button's own property values as strings, each paired with a flag that records whether
 * it was set explicitly. Design and size default to "standard" and width defaults to null.
 * setProperty fills these by name and passes any other name to AbstractButtonState. isEqualTo and
 * compareTo give the equality test and the per-property deltas that the proxy's comparison methods
 * rely on. The clipboard and refactoring hooks mostly forward to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ButtonDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ButtonSize;

import java.util.ArrayList;

class ButtonState extends AbstractButtonState {

  private String mDesign = "standard";
  /**
   * Stays false until setDesign is called, while getDesign still returns the "standard" default.
   * The same pattern applies to size.
   */
  private boolean mHasDesign = false;
  private String mSize = "standard";
  private boolean mHasSize = false;
  private String mWidth = null;
  private boolean mHasWidth = false;



  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    ButtonState lState = (ButtonState) object;
    // String.valueOf turns null into "null", so two null fields compare equal. The has-flags are
    // not part of the comparison.
    if (!String.valueOf(this.mDesign).equals(String.valueOf(lState.mDesign))) {
      return false;
    }
    if (!String.valueOf(this.mSize).equals(String.valueOf(lState.mSize))) {
      return false;
    }
    if (!String.valueOf(this.mWidth).equals(String.valueOf(lState.mWidth))) {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    ButtonState lState = (ButtonState) object;

    if (!String.valueOf(this.mDesign).equals(String.valueOf(lState.mDesign))) {
      // The delta records the other state's value, converted to the enum for design and size and
      // kept as a raw string for width.
      compareService.addPropertyDelta(sourceObject, "design", ButtonDesign.valueOf(lState.mDesign));
    }
    if (!String.valueOf(this.mSize).equals(String.valueOf(lState.mSize))) {
      compareService.addPropertyDelta(sourceObject, "size", ButtonSize.valueOf(lState.mSize));
    }
    if (!String.valueOf(this.mWidth).equals(String.valueOf(lState.mWidth))) {
      compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
    }
  }

  /* PUBLIC CLONE METHOD */
  public Object clone() throws CloneNotSupportedException {
    return (ButtonState) super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // A pending proxy reference is renamed through the clipboard service and then cleared, so a
    // second refactor call does not rename again.
    if (this.mProxyRef != null) {
      this.setName(clipboardService.getNewName(this.mProxyRef));
      this.mProxyRef = null;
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


  void setDesign(String value) {
    this.mDesign = value;
    this.mHasDesign = true;
  }

  String getDesign() {
    return this.mDesign;
  }

  boolean hasDesign() {
    return this.mHasDesign;
  }


  void setSize(String value) {
    this.mSize = value;
    this.mHasSize = true;
  }

  String getSize() {
    return this.mSize;
  }

  boolean hasSize() {
    return this.mHasSize;
  }


  void setWidth(String value) {
    // Null never gets stored with the flag set: it clears the value and resets hasWidth to false.
    if (value == null) {
      this.unsetWidth();
      return;
    }
    this.mWidth = value;
    this.mHasWidth = true;
  }

  String getWidth() {
    return this.mWidth;
  }

  boolean hasWidth() {
    return this.mHasWidth;
  }

  void unsetWidth() {
    this.mWidth = null;
    this.mHasWidth = false;
  }



  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("design")) {
      // Design and size strings are stored only when valueOf returns a non-null enum; any other
      // string leaves the current value unchanged. A non-String value fails at the cast.
      if (ButtonDesign.valueOf((String) value) != null) {
        this.setDesign((String) value);
      }
    } else if (propertyName.equals("size")) {
      if (ButtonSize.valueOf((String) value) != null) {
        this.setSize((String) value);
      }
    } else if (propertyName.equals("width")) {
      // Width takes any string, and null unsets it.
      this.setWidth((String) value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {
    // Data of an unrecognized kind is kept under its role name instead of going to the superclass.
    if (data instanceof UnrecognizedState) {
      this.addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }
}
