/*
 * Holds the data for an abstract view-element property: the isDependent flag plus a marker of
 * whether it was ever set, with the name and everything else inherited from
 * CommonDevelopmentObjectState. The proxy reads and writes the flag through the package-private
 * accessors. The generic setProperty and addData entry points route named string values and
 * unrecognized data. Equality and comparison add only isDependent to the inherited checks.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
 * AbstractViewElementPropertyState
 */

abstract class AbstractViewElementPropertyState extends CommonDevelopmentObjectState {

  // properties
  private boolean mIsDependent = false;
  /**
   * Becomes true on the first setIsDependent call even when the value equals the default false, so
   * hasIsDependent can tell an explicit false from the default.
   */
  private boolean mHasIsDependent = false;

  /**
   * isEqualTo()
   *
   * @param object
   * @param isRootObject
   * @return boolean
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    // The booleans are compared through their string forms, which gives the same result as a
    // direct comparison. mHasIsDependent is ignored, so an explicit false counts as equal to the
    // default.
    AbstractViewElementPropertyState lState = (AbstractViewElementPropertyState)object;

    // properties
    if (!String.valueOf(mIsDependent).equals(String.valueOf(lState.mIsDependent))) {
      return false;
    }

    return true;
  }

  /**
   * compareTo()
   *
   * @param sourceObject
   * @param object
   * @param compareService
   * @param isRootObject
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    AbstractViewElementPropertyState lState = (AbstractViewElementPropertyState)object;

    // properties
    if (!String.valueOf(mIsDependent).equals(String.valueOf(lState.mIsDependent))) {
      // The delta carries the other state's value, boxed as a Boolean, under the property name
      // isDependent.
      compareService.addPropertyDelta(sourceObject, "isDependent", new Boolean(lState.mIsDependent));
    }
  }


  /**
   * clone()
   *
   * @throws CloneNotSupportedException
   * @return Object
   */
  public Object clone() throws CloneNotSupportedException {
    // This state holds no collections or references that need separate copies, so the inherited
    // clone is returned unchanged.
    AbstractViewElementPropertyState lState = (AbstractViewElementPropertyState)super.clone();

    return lState;
  }

  /**
   * removeExternalReferences()
   *
   * @param innerObjectKeys
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

  }

  /**
   * refactor()
   *
   * @param clipboardService
   */
  public void refactor(ClipboardService clipboardService) {
    // When a proxy reference is held, the name is replaced with the one the clipboard service
    // assigns to it. The reference is then cleared before the inherited step runs, so a later
    // refactor call skips the rename.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);

  }

  /**
   * refactorInnerReferences()
   *
   * @param innerObjectKeys
   * @param clipboardService
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

  }

  /**
   * _hasReferencesToRefactor()
   *
   * @param oldReference
   * @return boolean
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    return false;
  }

  /**
   * refactorReferences()
   *
   * @param refactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

  }


  /**
   * Setter for attribute "isDependent"
   * @param value
   */
  void setIsDependent(boolean value) {
    mIsDependent = value;
    mHasIsDependent = true;
  }

  /**
   * Getter for attribute "isDependent"
   * @return boolean
   */
  boolean getIsDependent() {
    return mIsDependent;
  }

  /**
   * hasIsDependent()
   *
   * @return boolean
   */
  boolean hasIsDependent() {
    return mHasIsDependent;
  }


  /**
   * setProperty()
   *
   * @param propertyName
   * @param value
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("isDependent")) {
      // The value must be a String. new Boolean(String) gives true only for "true" in any letter
      // case, so a value such as "yes", or null, stores false and still marks the property as set.
      setIsDependent((new Boolean((String)value)).booleanValue());
    }
    else if (propertyName.equals("name")) {
      setName((String)value);
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * addData()
   *
   * @param roleName
   * @param data
   */
  public void addData(String roleName, Object data) {
    // Unrecognized state is kept aside under its role. This class has no aggregated roles of its
    // own, so all other data goes to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      super.addData(roleName, data);
    }
  }

}
