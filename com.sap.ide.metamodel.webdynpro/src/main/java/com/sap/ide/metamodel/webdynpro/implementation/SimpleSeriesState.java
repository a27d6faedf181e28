/*
 * Holds a simple series' two plain properties, customizingID and value, each as a string plus a
 * has-flag set by a non-null set and cleared by unset. Equality and comparison go through
 * String.valueOf, so two nulls match, and a differing value is reported to the compare service
 * with the other state's value. Generic property writes and data additions are routed by name or
 * type, with anything unknown passed to AbstractSeriesState.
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

class SimpleSeriesState extends AbstractSeriesState
{
  /** customizingID property. */
  private String mCustomizingID = null;
  /**
   * True only after a non-null setCustomizingID; set back to false by unsetCustomizingID.
   */
  private boolean mHasCustomizingID = false;

  /** value property. */
  private String mValue = null;
  private boolean mHasValue = false;

  public boolean isEqualTo(final DevelopmentObjectState object, final boolean isRootObject) {
    if(!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    
	final SimpleSeriesState lState = (SimpleSeriesState)object;

	// String.valueOf turns null into "null", so null against null is equal and null against "X" is
	// not.
	if(! String.valueOf(mCustomizingID).equals(String.valueOf(lState.mCustomizingID))) { 
	  return false;
    }

	if(! String.valueOf(mValue).equals(String.valueOf(lState.mValue))) { 
	  return false;
    }

    return true;
  }

  public void compareTo(final DevelopmentObject sourceObject, final DevelopmentObjectState object, final CompareService compareService, final boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    
	final SimpleSeriesState lState = (SimpleSeriesState)object;

	if(! String.valueOf(mCustomizingID).equals(String.valueOf(lState.mCustomizingID))) { 
      // The delta carries the other state's value, which may be null.
      compareService.addPropertyDelta(sourceObject, "customizingID", lState.mCustomizingID);
    }

	if(! String.valueOf(mValue).equals(String.valueOf(lState.mValue))) { 
      compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
    }
  }
  
  public Object clone() throws CloneNotSupportedException {
    return (SimpleSeriesState)super.clone();
  }

  public void removeExternalReferences(final ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  public void refactor(final ClipboardService clipboardService) {
    // A pending proxy reference yields a new name from the clipboard service; clearing it
    // afterwards means a second refactor call does not rename again.
    if(mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    
    super.refactor(clipboardService);
  }
  
  public void refactorInnerReferences(final ArrayList innerObjectKeys, final ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  public boolean _hasReferencesToRefactor(final ReferenceManager.Reference oldReference) {
    if(super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    return false;
  }

  public void refactorReferences(final RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

   /**
    * Null is treated as unset, so mHasCustomizingID never stays true with a null value.
    */
   void setCustomizingID(final String value) {
    if(value == null) {
      unsetCustomizingID();
      return;
    }
    mCustomizingID = value;
    mHasCustomizingID = true;
  }

   String getCustomizingID() {
    return mCustomizingID;
  }

   boolean hasCustomizingID() {
    return mHasCustomizingID;
  }

   void unsetCustomizingID() {
    mCustomizingID = null;
    mHasCustomizingID = false;
  }

   /**
    * Same null-means-unset rule as setCustomizingID, keeping mHasValue in step with mValue.
    */
   void setValue(final String value) {
    if(value == null) {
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

  public void setProperty(final String propertyName, final Object value) {
    // Only the names "customizingID" and "value" are handled here; the value must be a String or
    // the cast throws ClassCastException.
    if(propertyName.equals( "customizingID")) {
      setCustomizingID((String)value);
    }
    else if(propertyName.equals( "value")) {
      setValue((String)value);
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(final String roleName, final Object data) {
    // UnrecognizedState data is kept through addUnrecognizedData whatever the role; all other data
    // goes to the superclass.
    if(data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }
}
