/*
 * Holds the flow-layout data of a layout object: four optional default padding strings and a
 * wrapping flag. Each value is paired with a flag that records whether it was explicitly set.
 * Generic callers reach these values by property name through setProperty. isEqualTo and compareTo
 * check them only after the superclass has handled the inherited data, and compareTo reports each
 * differing value to the CompareService as a property delta. Reference and clipboard handling goes
 * to the superclass, except that refactor first renames through the clipboard service when a proxy
 * reference is held.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class FlowLayoutState extends LayoutState {

  /**
   * Padding strings stay null until set. The paired mHas flag separates a value that was never set
   * from one that was set, and setting null clears both.
   */
  private String mDefaultPaddingBottom = null;
	private boolean mHasDefaultPaddingBottom = false;
  private String mDefaultPaddingLeft = null;
	private boolean mHasDefaultPaddingLeft = false;
  private String mDefaultPaddingRight = null;
	private boolean mHasDefaultPaddingRight = false;
  private String mDefaultPaddingTop = null;
	private boolean mHasDefaultPaddingTop = false;
  /**
   * Wrapping starts as true, but mHasWrapping stays false until setWrapping runs, so hasWrapping
   * reports false for the initial value. Unlike the paddings, wrapping has no unset method.
   */
  private boolean mWrapping = true;
	private boolean mHasWrapping = false;


  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    // The inherited data must match before this class's fields are checked. The cast below assumes
    // object is a FlowLayoutState, so reaching it with another state type throws
    // ClassCastException.
    if(! super.isEqualTo(object, isRootObject)){
      return false;
    }

    FlowLayoutState lState = (FlowLayoutState)object;

    // String.valueOf turns null into "null", so two unset paddings compare equal without explicit
    // null checks. For example, null against null compares "null" with "null" and gives true.
    if (! String.valueOf(mDefaultPaddingBottom).equals(String.valueOf(lState.mDefaultPaddingBottom))) {
        return false;
    }
    if (! String.valueOf(mDefaultPaddingLeft).equals(String.valueOf(lState.mDefaultPaddingLeft))) {
        return false;
    }
    if (! String.valueOf(mDefaultPaddingRight).equals(String.valueOf(lState.mDefaultPaddingRight))) {
        return false;
    }
    if (! String.valueOf(mDefaultPaddingTop).equals(String.valueOf(lState.mDefaultPaddingTop))) {
        return false;
    }
    // Only the values are compared, not the mHas flags. So an unset wrapping, which defaults to
    // true, equals an explicitly set true.
    if (! String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
        return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    
    super.compareTo(sourceObject, object, compareService, isRootObject);
    FlowLayoutState lState = (FlowLayoutState)object;

    // The delta carries the other state's value, which is null when that padding is unset there.
    if (! String.valueOf(mDefaultPaddingBottom).equals(String.valueOf(lState.mDefaultPaddingBottom))) {
        compareService.addPropertyDelta(sourceObject, "defaultPaddingBottom", lState.mDefaultPaddingBottom);
    }
    if (! String.valueOf(mDefaultPaddingLeft).equals(String.valueOf(lState.mDefaultPaddingLeft))) {
        compareService.addPropertyDelta(sourceObject, "defaultPaddingLeft", lState.mDefaultPaddingLeft);
    }
    if (! String.valueOf(mDefaultPaddingRight).equals(String.valueOf(lState.mDefaultPaddingRight))) {
        compareService.addPropertyDelta(sourceObject, "defaultPaddingRight", lState.mDefaultPaddingRight);
    }
    if (! String.valueOf(mDefaultPaddingTop).equals(String.valueOf(lState.mDefaultPaddingTop))) {
        compareService.addPropertyDelta(sourceObject, "defaultPaddingTop", lState.mDefaultPaddingTop);
    }
    if (! String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
        // The primitive is boxed into a Boolean so it can be passed as the delta value.
        compareService.addPropertyDelta(sourceObject, "wrapping", new Boolean(lState.mWrapping));
    }
  }



  public Object clone () throws CloneNotSupportedException {
    // All of this class's fields are Strings or booleans, so nothing beyond the superclass clone
    // is done here.
    FlowLayoutState lState = ( FlowLayoutState ) super.clone();

    return lState;
  }

  public void removeExternalReferences( ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // mProxyRef is cleared after the rename, so a second refactor call does not rename again. The
    // superclass then does its own refactoring.
    if(mProxyRef != null){
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
    
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
  	if(super._hasReferencesToRefactor(oldReference)){
  		return true;
  	}
  	return false;
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * A null value is routed to unset, so the mHas flag is never true while the value is null. For
   * example, setDefaultPaddingBottom(null) leaves the value null and hasDefaultPaddingBottom
   * false.
   */
  void setDefaultPaddingBottom(String value) {
        if (value == null) {
            unsetDefaultPaddingBottom();
            return;
        }
    mDefaultPaddingBottom = value;
    mHasDefaultPaddingBottom = true;
  }
  String getDefaultPaddingBottom() {
    return mDefaultPaddingBottom;
  }
  boolean hasDefaultPaddingBottom() {
    return mHasDefaultPaddingBottom;
  }
  void unsetDefaultPaddingBottom() {
    mDefaultPaddingBottom = null;
    mHasDefaultPaddingBottom = false;
  }
  void setDefaultPaddingLeft(String value) {
        if (value == null) {
            unsetDefaultPaddingLeft();
            return;
        }
    mDefaultPaddingLeft = value;
    mHasDefaultPaddingLeft = true;
  }
  String getDefaultPaddingLeft() {
    return mDefaultPaddingLeft;
  }
  boolean hasDefaultPaddingLeft() {
    return mHasDefaultPaddingLeft;
  }
  void unsetDefaultPaddingLeft() {
    mDefaultPaddingLeft = null;
    mHasDefaultPaddingLeft = false;
  }
  void setDefaultPaddingRight(String value) {
        if (value == null) {
            unsetDefaultPaddingRight();
            return;
        }
    mDefaultPaddingRight = value;
    mHasDefaultPaddingRight = true;
  }
  String getDefaultPaddingRight() {
    return mDefaultPaddingRight;
  }
  boolean hasDefaultPaddingRight() {
    return mHasDefaultPaddingRight;
  }
  void unsetDefaultPaddingRight() {
    mDefaultPaddingRight = null;
    mHasDefaultPaddingRight = false;
  }
  void setDefaultPaddingTop(String value) {
        if (value == null) {
            unsetDefaultPaddingTop();
            return;
        }
    mDefaultPaddingTop = value;
    mHasDefaultPaddingTop = true;
  }
  String getDefaultPaddingTop() {
    return mDefaultPaddingTop;
  }
  boolean hasDefaultPaddingTop() {
    return mHasDefaultPaddingTop;
  }
  void unsetDefaultPaddingTop() {
    mDefaultPaddingTop = null;
    mHasDefaultPaddingTop = false;
  }
  void setWrapping(boolean value) {
    mWrapping = value;
    mHasWrapping = true;
  }
  boolean getWrapping() {
    return mWrapping;
  }
  boolean hasWrapping() {
    return mHasWrapping;
  }


  /**
   * Padding values are cast to String, and any other type throws ClassCastException. Wrapping
   * expects text: new Boolean(String) yields true only for "true", ignoring case, so "yes" or null
   * sets false. Unknown names go to the superclass, and a null propertyName throws
   * NullPointerException.
   */
  public void setProperty(String propertyName, Object value) {

    if (propertyName.equals("defaultPaddingBottom")) {
      setDefaultPaddingBottom((String)value);
    } else if (propertyName.equals("defaultPaddingLeft")) {
      setDefaultPaddingLeft((String)value);
    } else if (propertyName.equals("defaultPaddingRight")) {
      setDefaultPaddingRight((String)value);
    } else if (propertyName.equals("defaultPaddingTop")) {
      setDefaultPaddingTop((String)value);
    } else if (propertyName.equals("wrapping")) {
      setWrapping((new Boolean((String)value)).booleanValue());
    } else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * UnrecognizedState data is kept aside under its role name. Anything else goes to the
   * superclass.
   */
  public void addData(String roleName, Object data) {

    if (data instanceof UnrecognizedState) {
        addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

}
