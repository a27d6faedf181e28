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

/**
 * State for class 'DtDb4KeyProperty'.
 *
 */
class DtDb4KeyPropertyState
    extends CommonDevelopmentObjectState {
  /**
   * Holds the text property; null while the property is unset.
   */
  private String mText = null;
  /**
   * Tracks whether text was ever set, so a set value can be told apart from an unset one;
   * setText(null) clears it again.
   */
  private boolean mHasText = false;


  ///////////////////////////////////////
  // Overwriting default for isEqualTo //
  ///////////////////////////////////////
  /**
   * Returns <code>true</code>, if the given states are equal,
   * otherwise <code>false</code>.
   *
   * @param object                 the given state
   * @param isRootObject           flags, if in DevelopmentObjectProxy#_isEqualTo(DevelopmentObject,CompareService) the
   *                               MetaObject is not only checked against the MetaObject it is to be compared to, but also
   *                               against its clone in identification map or the local default metaobject from meta class; this
   *                               flag should be overwritten in the current stack only (the method that is overwriting isEqualTo()
   *                               should call _isEqualTo and specify the given flag when calling _isEqualTo on its aggregated MetaObjects
   *                               in order to ignore the flag in called methods
   * @return                       <code>true</code> if the given states are equal, otherwise <code>false</code>
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (! super.isEqualTo(object, isRootObject)) {
      return false;
    }
    // The cast assumes the caller passes a state of the same class; any other state type throws
    // ClassCastException.
    DtDb4KeyPropertyState lState = (DtDb4KeyPropertyState) object;
    // String.valueOf turns null into "null", so an unset text and the literal string "null"
    // compare as equal here.
    if (! String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      return false;
    }
    return true;
  }


  ////////////////////////////////////////////////
  // Overwriting default for compareTo //
  ////////////////////////////////////////////////
  /**
   * <p>
   * compares the attributes of <code>this</code> object to the attributes of the
   * given <code>object</code>.
   *
   * @param sourceObject           the DevelopmentObjectProxy this state object belongs to
   * @param object                 the state object attributes <code>this</code> object is to be compared to
   * @param compareService         the compare service to which all detected differences have to be added.
   * @param isRootObject           flags, if in DevelopmentObjectProxy#_isEqualTo(DevelopmentObject,CompareService) the
   *                               MetaObject is not only checked against the MetaObject it is to be compared to, but also
   *                               against its clone in identification map or the local default metaobject from meta class; this
   *                               flag should be overwritten in the current stack only (the method that is overwriting isEqualTo()
   *                               should call _isEqualTo and specify the given flag when calling _compareTo on its aggregated MetaObjects
   *                               in order to ignore the flag in called methods
   * @see                          CompareService#addPropertyDelta(DevelopmentObject,String,Object)
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtDb4KeyPropertyState lState = (DtDb4KeyPropertyState) object;
    // Uses the same null-tolerant comparison as isEqualTo, so both methods agree on what counts as
    // a difference.
    if (! String.valueOf(mText).equals(String.valueOf(lState.mText))) {
      // The delta carries the other state's value, which may be null when the text is unset there.
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
    }
  }


  ////////////////////////////
  // Overwriting for clone  //
  ////////////////////////////
  /**
   * Returns a clone of <code>this</code> object.
   *
   * @return  Object  clone of <code>this</code> object
   */
  public Object clone()
      throws java.lang.CloneNotSupportedException {
    // Only a shallow copy is made; the text is an immutable String, so sharing it between clones
    // is harmless.
    return (DtDb4KeyPropertyState) super.clone();
  }


  ////////////////////////////////////////////////////////////////////
  // Overwriting for _removeExternalReferences: own AggrValues etc. //
  ////////////////////////////////////////////////////////////////////
  /**
   * Remove references from <code>this</code> object to associated external development objects.
   * External references have to be removed before deletion of <code>this</code> object.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }


  ////////////////////////////////////////////////////////
  // Overwriting for refactor (inner object references) //
  ////////////////////////////////////////////////////////
  /**
   * Replace references from <code>this</code> object to associated external development objects.
   * External references have to be removed before deletion of <code>this</code> object.
   */
  public void refactor(ClipboardService clipboardService) {
    // The proxy reference is consumed once: the name is taken from the clipboard service and the
    // reference is cleared, so a second refactor call leaves the name unchanged.
    if (mProxyRef != null) { setName(clipboardService.getNewName(mProxyRef)); mProxyRef = null;}
    super.refactor(clipboardService);
  }


  /////////////////////////////////////////////////////////////////////////
  // Overwriting for refactorInnerReferences (inner object references) //
  /////////////////////////////////////////////////////////////////////////
  /**
   * Replace references from <code>this</code> object to associated external development objects.
   * External references have to be removed before deletion of <code>this</code> object.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }


  /////////////////////////////////////////////////////////////////////////////////
  //  Overwriting for _hasReferencesToRefactor (inner object references) //
  /////////////////////////////////////////////////////////////////////////////////
  /**
   * Answers whether <code>this</code> object or an aggregated object refers to the given <code>oldReference</code>.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // This state holds no references of its own, so the answer comes entirely from the superclass.
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }


    return false;

  }


  ///////////////////////////////////////////////////////
  //  Overwriting for _refactorReferences (inner object references) //
  ///////////////////////////////////////////////////////
  /**
   * Replaces references to old MetaObjects with reference to their succssors.
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

  }


  ////////////////////////////////
  // Accessory Methods for Text //
  ////////////////////////////////
  void setText(String value) {
    // A null value is treated as an unset rather than stored, which keeps mHasText false whenever
    // mText is null.
    if (value == null) {
      unsetText();
      return;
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


  /////////////////////////////
  //  Accessory Methods for Property-Map //
  /////////////////////////////
  /**
   * Sets the attribute described by the given <code>propertyName</code> to the given <code>value</code>.
   *
   * @param   propertyName    the name of the attribute
   * @param   value           the object representing the attribute's value
   */
  public void setProperty(String propertyName, Object value) {
    // Property names are matched exactly and case-sensitively; propertyName must not be null, and
    // a value of a type other than String fails the cast.
    if (propertyName.equals("name")) {
      setName((String) value);
    } else if (propertyName.equals("text")) {
      setText((String) value);
    } else {
      super.setProperty(propertyName, value);
    }
  }


  /////////////////////////////
  //  Add Data Methods       //
  /////////////////////////////
  /**
   * Adds the data type suboject with the role name <code>roleName</code> to the given <code>data</code>.
   *
   * @param   roleName    the name of the data type suboject
   * @param   data        the object to added
   */
  public void addData(String roleName,
                      Object data) {
    // Data of a type this state does not know is kept aside as unrecognized, so it is not lost.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      return;
    }

    super.addData(roleName, data);
  }
}
