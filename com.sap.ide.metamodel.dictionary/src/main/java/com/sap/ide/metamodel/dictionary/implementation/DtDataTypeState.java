/*
 * Holds the property values and outgoing references of a dictionary data type as the state object
 * behind its proxy. The backend name, prefix and deploy flag each pair a value with a has-flag,
 * and two references point to an index and a logical dictionary. Values come in by name through
 * setProperty, addData and setReferenceVariable, and go out through the package-private accessors.
 * Equality, comparison and the refactoring hooks first run the inherited logic and then handle
 * these fields, treating the two references differently during paste and rename.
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
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

////////////////////////////////////////////////////////////////////////////////
/**
 * DevelopmentObjectState implementation for DtDataType class.
 */
////////////////////////////////////////////////////////////////////////////////
abstract class DtDataTypeState extends CommonDevelopmentObjectState {
  /**
   * Each has-flag records whether its value was set explicitly; the matching unset method clears
   * both the value and the flag together.
   */
  private String mBackendName = null;
  private boolean mHasBackendName = false;
  private String mPrefix = null;
  private boolean mHasPrefix = false;
  /**
   * Defaults to true, so getToDeploy answers true even while hasToDeploy is still false.
   */
  private boolean mToDeploy = true;
  private boolean mHasToDeploy = false;
  private ReferenceManager.Reference mIndexRef = null;
  private ReferenceManager.Reference mLogicalDictionaryRef = null;

  /**
   * Only the three values are compared, not their has-flags or references. String.valueOf turns
   * null into "null", so two null values count as equal without a separate null check. The cast
   * requires the other state to be a DtDataTypeState.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;      
    }
    DtDataTypeState lState = (DtDataTypeState)object;
    if (!String.valueOf(mBackendName).equals(String.valueOf(lState.mBackendName))) {
      return false;      
    }
    if (!String.valueOf(mPrefix).equals(String.valueOf(lState.mPrefix))) {
      return false;      
    }
    if (!String.valueOf(mToDeploy).equals(String.valueOf(lState.mToDeploy))) {
      return false;      
    }
    return true;
  }

  /**
   * Records one property delta, carrying the other state's value, for each of the three values
   * that differs, using the same string comparison as isEqualTo.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtDataTypeState lState = (DtDataTypeState)object;
    if (!String.valueOf(mBackendName).equals(String.valueOf(lState.mBackendName))) {
      compareService.addPropertyDelta(sourceObject, "backendName", lState.mBackendName);
    }
    if (!String.valueOf(mPrefix).equals(String.valueOf(lState.mPrefix))) {
      compareService.addPropertyDelta(sourceObject, "prefix", lState.mPrefix);
    }
    if (!String.valueOf(mToDeploy).equals(String.valueOf(lState.mToDeploy))) {
      compareService.addPropertyDelta(sourceObject, "toDeploy", new Boolean(lState.mToDeploy));
    }
  }

  public Object clone() throws CloneNotSupportedException {
    return (DtDataTypeState)super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
 }

  /**
   * A pending mProxyRef renames this state to the clipboard's new name and is then cleared, so a
   * later call does not rename again. The index reference is dropped after the inherited step if
   * the clipboard excludes its target.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
    if (mIndexRef != null && clipboardService.isExcluded(mIndexRef)) {
      mIndexRef = null;
    }
  }

  /**
   * The index reference is always remapped. The logical dictionary reference is dropped when
   * excluded, remapped only when its target is among the copied inner objects, and otherwise kept
   * as it is.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if (mIndexRef != null) {
      mIndexRef = clipboardService.refactor(mIndexRef);
    }
    if (mLogicalDictionaryRef != null) {
      if (clipboardService.isExcluded(mLogicalDictionaryRef)) {
        mLogicalDictionaryRef = null;
      }
    else {
        if (innerObjectKeys.contains(mLogicalDictionaryRef.toReferenceString())) {
          mLogicalDictionaryRef = clipboardService.refactor(mLogicalDictionaryRef);
        }
      }
    }
  }

  /**
   * Uses a prefix match, so a reference counts when its string merely begins with the old
   * reference's string, not only when the two are identical.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
    if (mIndexRef != null) {
      if (mIndexRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
        return true;
      }
    }
    if (mLogicalDictionaryRef != null) {
      if (mLogicalDictionaryRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only the logical dictionary reference is handed to the refactoring service here; the index
   * reference is left to the clipboard paths above.
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
   if (mLogicalDictionaryRef != null){
     mLogicalDictionaryRef = refactoringService.refactor(mLogicalDictionaryRef);
   }
  }

  /**
   * Relation names other than Index and LogicalDictionary are passed to the superclass.
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    if (relation.getName().equals("Index")) {
      mIndexRef = reference;
    }
    else if (relation.getName().equals("LogicalDictionary")) {
      mLogicalDictionaryRef = reference;
    }
    else {
      super.setReferenceVariable(relation, reference);
    }
  }

  /**
   * A null value unsets the property instead of storing null with the flag set.
   */
  void setBackendName(String value) {
    if (value == null) {
      unsetBackendName();
      return ;
    }
    mBackendName = value;
    mHasBackendName = true;
  }

  String getBackendName() {
    return mBackendName;
  }

  boolean hasBackendName() {
    return mHasBackendName;
  }

  void unsetBackendName() {
    mBackendName = null;
    mHasBackendName = false;
  }

  void setPrefix(String value) {
    if (value == null) {
      unsetPrefix();
      return ;
    }
    mPrefix = value;
    mHasPrefix = true;
  }

  String getPrefix() {
    return mPrefix;
  }

  boolean hasPrefix() {
    return mHasPrefix;
  }

  void unsetPrefix() {
    mPrefix = null;
    mHasPrefix = false;
  }

  void setToDeploy(boolean value) {
    mToDeploy = value;
    mHasToDeploy = true;
  }

  boolean getToDeploy() {
    return mToDeploy;
  }

  boolean hasToDeploy() {
    return mHasToDeploy;
  }

  void setIndex(ReferenceManager.Reference reference) {
    mIndexRef = reference;
  }

  ReferenceManager.Reference getIndex() {
    return mIndexRef;
  }

  ReferenceManager.Reference getLogicalDictionary() {
    return mLogicalDictionaryRef;
  }

  void setLogicalDictionary(ReferenceManager.Reference reference) {
    mLogicalDictionaryRef = reference;
  }

  /**
   * For toDeploy the value must be a String; Boolean parsing gives true only for "true" in any
   * letter case, so "TRUE" yields true while "yes" or null yields false.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("backendName")) {
      setBackendName((String)value);
    }
    else if (propertyName.equals("name")) {
      setName((String)value);
    }
    else if (propertyName.equals("prefix")) {
      setPrefix((String)value);
    }
    else if (propertyName.equals("toDeploy")) {
      setToDeploy(new Boolean((String)value).booleanValue());
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * The UnrecognizedState check runs first, so such data is kept aside even under the Index or
   * LogicalDictionary role; otherwise data for these roles must be a ReferenceManager.Reference.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else if (roleName.equals("Index")) {
      setIndex((ReferenceManager.Reference)data);
    }
    else if (roleName.equals("LogicalDictionary")) {
      setLogicalDictionary((ReferenceManager.Reference)data);
    }
    else {
      super.addData(roleName, data);
    }
  }
}
;
