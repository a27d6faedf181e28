/*
 * Data object behind a NavigationLinkProxy. It adds the guard and navigable values to the
 * inherited event-link state, each with a flag that records whether it was explicitly set. It
 * takes part in equality checks, delta reporting to a CompareService, clipboard refactoring and
 * setting a property by name. In each case it handles its own two properties and passes everything
 * else to EventLinkState.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class NavigationLinkState extends EventLinkState {

  // *************************************************************************
  // Properties
  // *************************************************************************
  // Property: guard
  private String  mGuard = null;
  /**
   * Set to true only when a non-null guard is stored, and cleared again by unsetGuard.
   */
  private boolean mHasGuard = false;
  // Property: navigable
  private boolean mNavigable;
  /**
   * Set to true by setNavigable; nothing in this class clears it again.
   */
  private boolean mHasNavigable = false;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {

    if(!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    // Compare internal objects
    NavigationLinkState lState = (NavigationLinkState)object;

    // Compare properties
    if(!String.valueOf(mGuard).equals(String.valueOf(lState.mGuard))) {
      return false;
    }
    if(!String.valueOf(mNavigable).equals(String.valueOf(lState.mNavigable))) {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);
    // Compare internal objects
    NavigationLinkState lState = (NavigationLinkState)object;

    if(!String.valueOf(mGuard).equals(String.valueOf(lState.mGuard))) {
      // The delta records the other state's guard, which may be null.
      compareService.addPropertyDelta(sourceObject, "guard", lState.mGuard);
    }
    if(!String.valueOf(mNavigable).equals(String.valueOf(lState.mNavigable))) {
      // The navigable delta is reported as a boxed Boolean carrying the other state's value.
      compareService.addPropertyDelta(sourceObject, "navigable", new Boolean(lState.mNavigable));
    }
  }

  // *************************************************************************
  // Clipboard / Refactoring methods
  // *************************************************************************
  public Object clone() throws CloneNotSupportedException {
    return (NavigationLinkState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {

    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // mProxyRef is used once to get a new name from the clipboard service and is then dropped, so
    // a second call does not rename again.
    if(mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null; // don't refactor it twice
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
  // *************************************************************************
  // Helper methods to access the properties
  // *************************************************************************

  void setGuard(String value) {
    // A null guard is treated as removal and also resets mHasGuard, rather than storing null.
    if( value == null)
      unsetGuard();
    else {
    mGuard = value;
      mHasGuard = true;
    }
  }

  String getGuard() {
    return mGuard;
  }

  boolean hasGuard() {
    return mHasGuard;
  }

  void unsetGuard() {
    this.mGuard = null;
    mHasGuard = false;
  }

  void setNavigable(boolean value) {
    mNavigable = value;
    mHasNavigable = true;
  }

  boolean getNavigable() {
    return mNavigable;

  }

  boolean hasNavigable() {
    return mHasNavigable;
  }

  // *************************************************************************
  // Other methods
  // *************************************************************************

  public void setProperty(String propertyName, Object value) {
    if(propertyName.equals("guard")) {
      setGuard((String) value);
    }
    else if(propertyName.equals("navigable")) {
      // The value must be a String. new Boolean(String) gives true only for "true" in any letter
      // case; any other text, and null, give false.
      setNavigable(new Boolean((String)value).booleanValue());
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {
    // Unrecognized data is kept separately instead of going through the inherited handling.
    if(data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }

}
