/*
 * Holds the stored values shared by property-like metamodel objects: a readonly flag, a visibility
 * string, an owned native type state and a reference to a type. Values arrive as text through
 * setProperty, and child data and references arrive through addData and setReferenceVariable.
 * Equality and comparison work on the string form of readonly and visibility only. The refactoring
 * methods first let the superclass act, then carry the native type state and the type reference
 * along, dropping whichever the clipboard service excludes.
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
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;

import java.util.ArrayList;

abstract class PropertyState extends CommonDevelopmentObjectState {


  /**
   * Each value has a companion has-flag that its setter turns on, so an explicit false can be told
   * apart from the default false.
   */
  private boolean mReadonly = false;
  private boolean mHasReadonly = false;

  /**
   * Stays "public" until setVisibility runs, for example through setProperty with a recognised
   * visibility name.
   */
  private String mVisibility = "public";
  private boolean mHasVisibility = false;

  /**
   * Nested state owned by this object: clone copies it, and removeExternalReferences and the
   * refactor methods are passed on to it.
   */
  private NativeTypeState mNativeType = null;
  /**
   * Filled through addData or setReferenceVariable under the role "Type", or through setType.
   */
  private ReferenceManager.Reference mTypeRef = null;

  /**
   * After the superclass check, only readonly and visibility values are compared; has-flags,
   * native type and type reference play no part, so a default false equals an explicitly set
   * false.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) return false;

    PropertyState lState = (PropertyState)object;

    if (! String.valueOf(mReadonly).equals(String.valueOf(lState.mReadonly))) {
      return false;
    }
    if (! String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility))) {
      return false;
    }
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);

    PropertyState lState = (PropertyState)object;

    // Each delta carries the other state's value, for example readonly true here and false there
    // adds "readonly" with Boolean false.
    if (! String.valueOf(mReadonly).equals(String.valueOf(lState.mReadonly))) {
      compareService.addPropertyDelta(sourceObject, "readonly", new Boolean(lState.mReadonly));
    }
    if (! String.valueOf(mVisibility).equals(String.valueOf(lState.mVisibility))) {
      compareService.addPropertyDelta(sourceObject, "visibility", VisibilityEnum.valueOf(lState.mVisibility));
    }
  }

  public Object clone() throws CloneNotSupportedException {

    // The native type is cloned separately so the copy gets its own native type state rather than
    // sharing this one.
    PropertyState lState = (PropertyState)super.clone();

    if (mNativeType != null) {
      lState.mNativeType = (NativeTypeState)mNativeType.clone();
    }

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {

    super.removeExternalReferences(innerObjectKeys);

    if (mNativeType != null) {
      mNativeType.removeExternalReferences(innerObjectKeys);
    }
  }

  public void refactor(ClipboardService clipboardService) {

    // A pending proxy reference means this object was pasted: it takes the new name from the
    // clipboard service and the reference is cleared so the rename happens once.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);

    if (mNativeType != null) {
      // A native type excluded from the paste is dropped; otherwise it is refactored in turn.
      if (clipboardService.isExcluded(mNativeType.getProxyReference())) {
        mNativeType = null;
      } else {
        mNativeType.refactor(clipboardService);
      }
    }
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {

    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mNativeType != null) {
      mNativeType.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    // The type reference is removed if excluded, and rewritten only when it points at an object
    // inside the pasted set; references to outside objects stay as they are.
    if (mTypeRef != null) {
      if (clipboardService.isExcluded(mTypeRef)) {
        mTypeRef = null;
      } else if (innerObjectKeys.contains(mTypeRef.toReferenceString())) {
        mTypeRef = clipboardService.refactor(mTypeRef);
      }
    }
  }


  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    // A prefix match, so an old reference "A.B" also counts for a type reference "A.B.C" below it.
    if (mTypeRef != null && (mTypeRef.toReferenceString()).startsWith(oldReference.toReferenceString())) {
      return true;
    }

    return false;
  }


  public void refactorReferences(RefactoringService refactoringService) {

    super.refactorReferences(refactoringService);

    if (mTypeRef != null) {
      mTypeRef = refactoringService.refactor(mTypeRef);
    }
  }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {

    if (relation.getName().equals("Type")) {
      mTypeRef = reference;
    } else {
      super.setReferenceVariable(relation, reference);
    }
  }

  void setReadonly(boolean value) {
    mReadonly  = value;
    mHasReadonly = true;
  }

  boolean getReadonly() {
    return mReadonly;
  }

  boolean hasReadonly() {
    return mHasReadonly;
  }

  void setVisibility(String value) {
    mVisibility  = value;
    mHasVisibility = true;
  }

  String getVisibility() {
    return mVisibility;
  }

  boolean hasVisibility() {
    return mHasVisibility;
  }

  void setNativeType(NativeTypeState state) {
    mNativeType = state;
  }

  NativeTypeState getNativeType() {
    return mNativeType;
  }

  ReferenceManager.Reference getType() {
    return mTypeRef;
  }

  void setType(ReferenceManager.Reference reference) {
    mTypeRef = reference;
  }

  public void setProperty(String propertyName, Object value) {

    if (propertyName.equals("name")) {
      setName((String)value);
    } else if (propertyName.equals("readonly")) {
      // The Boolean string constructor gives true only for "true" in any letter case, so any other
      // text, or null, stores false.
      setReadonly((new Boolean((String)value)).booleanValue());
    } else if (propertyName.equals("visibility")) {
      // Unrecognised visibility names leave the current value and its has-flag untouched.
      if (VisibilityEnum.valueOf((String)value) != null) {
      setVisibility((String)value);
    }
    } else {
      super.setProperty(propertyName, value);
    }
  }

  public void addData(String roleName, Object data) {

    // Unrecognised data is checked first, so it is kept as such even under the role "NativeType"
    // or "Type".
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else if (roleName.equals("NativeType")) {
      setNativeType((NativeTypeState)data);
    } else if (roleName.equals("Type")) {
      setType((ReferenceManager.Reference)data);
    } else {
      super.addData(roleName, data);
    }
  }
}
