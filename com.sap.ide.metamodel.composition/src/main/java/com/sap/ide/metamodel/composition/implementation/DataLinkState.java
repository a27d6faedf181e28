/*
 * Holds a data link's data: the inherited event-link state plus a navigable flag and a marker
 * recording whether that flag was ever set. Values arrive by name through setProperty during
 * loading. They are compared through isEqualTo and compareTo, and the name is replaced through the
 * clipboard service during refactoring. The other hooks simply pass through to EventLinkState.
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

class DataLinkState extends EventLinkState {

  /**
   * Stays at Java's default of false until it is set.
   */
  private boolean mNavigable;
  /**
   * Becomes true on any call to setNavigable, including calls made through setProperty, and never
   * goes back to false.
   */
  private boolean mHasNavigable = false;



  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    DataLinkState lState = (DataLinkState) object;

    // Comparing the string forms gives the same result as comparing the two booleans directly.
    if (!String.valueOf(mNavigable).equals(String.valueOf(lState.mNavigable))) {
      return false;
    }

    return true;
  }


  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DataLinkState lState = (DataLinkState) object;

    if (!String.valueOf(mNavigable).equals(String.valueOf(lState.mNavigable))) {
      // The delta records the other state's value, not this state's value.
      compareService.addPropertyDelta(sourceObject, "navigable", new Boolean(lState.mNavigable));
    }

  }


  public Object clone() throws CloneNotSupportedException {
    return (DataLinkState) super.clone();
  }


  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }



  /**
   * Takes the new name from the clipboard service and clears mProxyRef, so the rename is applied
   * only once.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }


  // referencing

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  // attributes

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



  // persistency 

  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("navigable")) {
      // new Boolean(String) gives true only for "true" in any letter case, so "yes" or null gives
      // false. A value that is not a String throws ClassCastException.
      setNavigable((new Boolean((String) value)).booleanValue());
    } else {
      super.setProperty(propertyName, value);
    }
  }


  public void addData(String roleName, Object data) {
    // Unrecognised child data is kept aside and is not passed to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }





}
