/*
 * Holds the data of one viewset property: a string value with a flag that tells whether it is set,
 * and the reference to its property definition. The proxy reads and writes these through
 * package-private accessors, while loaders fill them through setProperty and addData. Clipboard
 * and refactoring services rewrite the reference during copy, move and rename. Equality and delta
 * computation here cover only the value; the reference is compared by the proxy.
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

import java.util.ArrayList;

/**
 * State class for ViewsetProperty
 */
class ViewsetPropertyState extends CommonDevelopmentObjectState {

  // own properties
  private String mValue = null;

  /**
   * True only while mValue is non-null, because setValue(null) and unsetValue reset both fields
   * together.
   */
  private boolean mHasValue = false;

  // association reference
  private ReferenceManager.Reference mViewsetPropertyDefinitionRef = null;

  /**
   * Method: isEqualTo()
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    // Reached only after the superclass comparison passed.
    ViewsetPropertyState lState = (ViewsetPropertyState)object;

    // value
    if (!String.valueOf(this.mValue).equals(String.valueOf(lState.mValue))) {
      // String.valueOf makes the comparison null-safe on both sides.
      return false;
    }

    return true;
  }

  /**
   * compareTo()
   */
  public void compareTo(DevelopmentObject sourceObject,
      DevelopmentObjectState object, CompareService compareService,
      boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    // Compare the state with another state
    ViewsetPropertyState lState = (ViewsetPropertyState)object;

    // value
    if (!String.valueOf(this.mValue).equals(String.valueOf(lState.mValue))) {
      // The delta carries the other state's value, which may be null.
      compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
    }

  }

  /**
   * clone()
   */
  public Object clone() throws CloneNotSupportedException {
    ViewsetPropertyState lState = (ViewsetPropertyState)super.clone();

    // strings are immutable and may be shared between clones
    return lState;
  }

  /**
   * removeExternalReferences()
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * refactor()
   */
  public void refactor(ClipboardService clipboardService) {
    // take over the new name of a moved/copied object
    if (this.mProxyRef != null) {
      // mProxyRef comes from the superclass. It is cleared after use, so the new name of a moved
      // or copied object is taken over only once.
      this.setName(clipboardService.getNewName(this.mProxyRef));
      this.mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  /**
   * refactorInnerReferences()
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys,
      ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    // 1 inner object
    if (this.mViewsetPropertyDefinitionRef != null) {
      // A reference the clipboard excludes is dropped. A reference to an object copied along with
      // this one is redirected to the copy. References to objects outside the copy are kept
      // unchanged.
      if (clipboardService.isExcluded(this.mViewsetPropertyDefinitionRef)) {
        this.mViewsetPropertyDefinitionRef = null;
      } else if (innerObjectKeys.contains(this.mViewsetPropertyDefinitionRef
          .toReferenceString())) {
        this.mViewsetPropertyDefinitionRef = clipboardService
            .refactor(this.mViewsetPropertyDefinitionRef);
      }
    }
  }

  /**
   * _hasReferencesToRefactor()
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    // object
    if (this.mViewsetPropertyDefinitionRef != null
        && this.mViewsetPropertyDefinitionRef.toReferenceString().startsWith(
            oldReference.toReferenceString())) {
      // A prefix match, so a reference that merely starts with the old reference string also
      // counts; an old string X matches XY as well.
      return true;
    }

    return false;
  }

  /**
   * refactorReferences()
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

    // 1 object
    if (this.mViewsetPropertyDefinitionRef != null) {
      // The service returns the reference to store, which replaces the current one.
      this.mViewsetPropertyDefinitionRef = refactoringService
          .refactor(this.mViewsetPropertyDefinitionRef);
    }
  }

  /**
   * setReferenceVariable()
   */
  public void setReferenceVariable(Relation relation,
      ReferenceManager.Reference reference) {
    // Only the own association is handled here; all other relations go to the superclass.
    if (relation.getName().equals("ViewsetPropertyDefinition")) {
      this.mViewsetPropertyDefinitionRef = reference;
    } else {
      super.setReferenceVariable(relation, reference);
    }
  }

  /**
   * Method: setValue()
   */
  void setValue(String value) {
    // A null value is routed to unsetValue, so mHasValue is never true while mValue is null.
    if (value == null) {
      unsetValue();
      return;
    }
    this.mValue = value;
    this.mHasValue = true;
  }

  /**
   * Method: getValue()
   */
  String getValue() {
    return this.mValue;
  }

  /**
   * hasValue()
   */
  boolean hasValue() {
    return this.mHasValue;
  }

  /**
   * unsetValue()
   */
  void unsetValue() {
    this.mValue = null;
    this.mHasValue = false;
  }

  /**
   * Method: getViewsetPropertyDefinition()
   */
  ReferenceManager.Reference getViewsetPropertyDefinition() {
    return this.mViewsetPropertyDefinitionRef;
  }

  /**
   * setViewsetPropertyDefinition()
   */
  void setViewsetPropertyDefinition(ReferenceManager.Reference reference) {
    this.mViewsetPropertyDefinitionRef = reference;
  }

  /**
   * Method: setProperty()
   */
  public void setProperty(String propertyName, Object value) {

    // Generic setter used by loaders. The value is cast to String, so a non-String value for
    // "name" or "value" throws ClassCastException.
    if (propertyName.equals("name")) {
      this.setName((String)value);
    } else if (propertyName.equals("value")) {
      this.setValue((String)value);
    } else {
      super.setProperty(propertyName, value);
    }

  }

  public void addData(String roleName, Object data) {
    // Unrecognized data is routed away first, whatever the role name.
    if (data instanceof UnrecognizedState) {
      // Unrecognized data are added in a different way.
      this.addUnrecognizedData(roleName, data);
    } else if (roleName.equals("ViewsetPropertyDefinition")) {
      // The data must be a Reference for this role; it replaces any stored reference.
      this.setViewsetPropertyDefinition((ReferenceManager.Reference)data);

    } else {
      super.addData(roleName, data);
    }

  }

}
