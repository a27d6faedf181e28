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

class ParameterMappingState extends CommonDevelopmentObjectState {
  /**
* property constantValue : String
*/
  private String mConstantValue = null;
  private boolean mHasConstantValue = false; // set to true in case the constantValue property has been set before

  /**
* association From : Parameter (single)
*/
  private ReferenceManager.Reference mFromRef = null;
  /**
* association To : Parameter (single)
*/
  private ReferenceManager.Reference mToRef = null;

  //--------------------------------------------------------
  /**
* Compare the mState objects
* @param object
* @param isRootObject
* @return boolean
*/
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    ParameterMappingState lState = (ParameterMappingState) object;
    // property constantValue
    if (!(String.valueOf(mConstantValue).equals(String.valueOf(lState.mConstantValue)))) {
      return false;
    }
    return true;
  }

  //--------------------------------------------------------
  /**
* Compare the mState and other objects
* @param sourceObject
* @param object
* @param compareService
* @param isRootObject
*/
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
                        boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    ParameterMappingState lState = (ParameterMappingState) object;

    if (!(String.valueOf(mConstantValue).equals(String.valueOf(lState.mConstantValue)))) {
      // The delta records the other side's value, which may be null.
      compareService.addPropertyDelta(sourceObject, "constantValue", lState.mConstantValue);
    }
  }

  //--------------------------------------------------------
  /**
* Clone method
*
* @return Object
* @exception CloneNotSupportedException
*/
  public Object clone() throws CloneNotSupportedException {
    // A shallow clone: the From and To reference objects are shared with the original.
    return (ParameterMappingState) super.clone();
  }

  //--------------------------------------------------------
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

  }

  public void refactor(ClipboardService clipboardService) {
    // A pending proxy reference, once used, gives the state its new name and is then cleared so
    // the rename is not applied twice.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mFromRef != null) {
      // Excluded targets are dropped. References outside the pasted objects are kept unchanged,
      // while inner ones are remapped to the copies.
      if (clipboardService.isExcluded(mFromRef)) {
        mFromRef = null;
      } else if (innerObjectKeys.contains(mFromRef.toReferenceString())) {
        mFromRef = clipboardService.refactor(mFromRef);
      }
    }
    if (mToRef != null) {
      if (clipboardService.isExcluded(mToRef)) {
        mToRef = null;
      } else if (innerObjectKeys.contains(mToRef.toReferenceString())) {
        mToRef = clipboardService.refactor(mToRef);
      }
    }
  }

  //--------------------------------------------------------
  /**
     * LOW_LEVEL_method:
     * This method determines whether the state of the current MDO contains references which could be refactored
     * by the specified new reference.
     * Here we delegate the call to all state objects implemented in this class.
     * @param oldReference The old references to be checked
     * @return boolean
     */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    // check association "From"
    if ((mFromRef != null) && (mFromRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
      return true;
    }
    // check association "To"
    if ((mToRef != null) && (mToRef.toReferenceString().startsWith(oldReference.toReferenceString()))) {
      return true;
    }

    return false;
  }

  //--------------------------------------------------------
  /**
* LOW_LEVEL method:
* Iterates over all references and updates them using the given refactoring service.
*
* @param refactoringService
*/
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

    // refactor association "From"
    if (mFromRef != null) {
      // Every non-null reference goes through the service, which decides whether it changes.
      mFromRef = refactoringService.refactor(mFromRef);
    }
    // refactor association "To"
    if (mToRef != null) {
      mToRef = refactoringService.refactor(mToRef);
    }
  }

  //--------------------------------------------------------
  /**
 * LOW_LEVEL_METHOD - used in this package functionality only
 * Store relation variable for the given relation.
 * @param relation The relation which has been read
 * @param reference The reference which has to be saved for that particular relation
 */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    if (relation.getName().equals("From")) {
      mFromRef = reference;
    } else if (relation.getName().equals("To")) {
      mToRef = reference;
    } else {
      super.setReferenceVariable(relation, reference);
    }
  }

  //--------------------------------------------------------
  //constantValue
  /**
   * Set property: Set the event parameter to the given value
   *
   * @param value String The value to be set
   */
  void setConstantValue(String value) {
    // Setting null is the same as unsetting, so the "has value" flag and the value stay
    // consistent.
    if (value == null) {
      unsetConstantValue();
      return;
    }
    mConstantValue = value;
    mHasConstantValue = true;
  }
  /**
   * Get property: Get the constant value of the event parameter
   *
   * @return String The property value
   */
  String getConstantValue() {
    return mConstantValue;
  }
  /**
   * Check if property is set
   *
   * @return boolean True if set else false.
   */
  boolean hasConstantValue() {
    return mHasConstantValue;
  }
  /**
   * Unset property.
   */
  void unsetConstantValue() {
    mConstantValue = null;
    mHasConstantValue = false;
  }

  //--------------------------------------------------------
  //From
  /**
   * Get association: Get reference for the associated object: Parameter
   *
   * @return Reference An object of type Reference
   */
  ReferenceManager.Reference getFrom() {
    return mFromRef;
  }
  /**
   * Set association: Set reference for the associated object: Parameter
   *
   * @param ref Reference The associated object.
   */
  void setFrom(ReferenceManager.Reference ref) {
    mFromRef = ref;
  }

  //--------------------------------------------------------
  //To
  /**
   * Get association: Get reference for the associated object: Parameter
   *
   * @return Reference An object of type Reference
   */
  ReferenceManager.Reference getTo() {
    return mToRef;
  }

  /**
   * Set association: Set reference for the associated object: Parameter
   *
   * @param ref Reference The associated object.
   */
  void setTo(ReferenceManager.Reference ref) {
    mToRef = ref;
  }

  //--------------------------------------------------------
  /**
   * Sets the property on the state object.
   *
   * @param propertyName
   * @param value
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("constantValue")) {
      setConstantValue((String) value);
    } else if (propertyName.equals("name")) {
      setName((String) value);
    } else {
      super.setProperty(propertyName, value);
    }
  }
  //--------------------------------------------------------
  /**
  * LOW_LEVEL_method:
  * This method adds the given reference to the MDO if it is a valid relation for the current state.
  * The method does not add the reference to the reference collection of the ReferenceManager.
  *
  * @param roleName
  * @param data
  */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept aside as it is, whatever the role name.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else if (roleName.equals("From")) {
      setFrom((ReferenceManager.Reference) data);
    } else if (roleName.equals("To")) {
      setTo((ReferenceManager.Reference) data);
    } else {
      super.addData(roleName, data);
    }
  }
}
