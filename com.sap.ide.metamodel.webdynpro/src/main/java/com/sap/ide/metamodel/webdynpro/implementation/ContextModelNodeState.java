package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/** Attribute & reference data container for {@link ContextModelNodeProxy}. */
class ContextModelNodeState extends ContextNodeState
{
  /**
   * Calls isEqualTo of super class.
   *
   * @param object    DevelopmentObjectState to compare
   * @param isRootObject  indicates if compared object is a root object
   * @return true if identical references and attributes
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // Call delegator
    if (!super.isEqualTo(object, isRootObject))
      return false; // different objects

    // No own attributes here, so equality is decided by the superclass alone.
    return true; // No difference found
  }

  /**
   * Compares this State with the State of a other object
   * @param object   the other state
   * @param isRootObject boolean for correct states and flags of root object to compare
   * @param sourceObject the source Object to compare it with
   * @param compareService the compare service
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    // Call delegator
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }


  /** Returns a copy of this state.
   *
   * @return copy of this object
   * @exception CloneNotSupportedException no clone supported for this object
   */
  public Object clone() throws CloneNotSupportedException
  {
    // call delegator
    ContextModelNodeState lState = (ContextModelNodeState)super.clone();

    // A shallow copy from the superclass chain; this class adds no fields that would need deep
    // copying.
    return lState;
  }

  /**
   * Removes all references to objects which are not part of the collection
   *
   * @param objectStates List of object keys which remain
   */
  public void removeExternalReferences(ArrayList objectStates)
  {
    // delegate to super
    super.removeExternalReferences(objectStates);
  }


  /**
   * Refactoring in clipboard situation. A name of an object is replaced by a new
   * appropriate name (of the target situation or in the target aggregation).
   *
   * @param clipCopyService clipboard service which is used for renaming during creation phase
   */
  public void refactor(ClipboardService clipCopyService)
  {
    // mProxyRef is cleared after the rename, so a second refactor call keeps the name it was given
    // here.
    if (mProxyRef != null)
    {
      // Take the name assigned by the clipboard service
      setName(clipCopyService.getNewName(mProxyRef));
      // Cleared so the same proxy reference is not renamed twice.
      mProxyRef = null;
    }

    // Call delegator
    super.refactor(clipCopyService);
  }

  /**
   * Assigns the old references from search state to the new state and changes all
   * parent proxy references accordingly.
   *
   * @param clipCopyService the clipboard service to get the correct keys from
   * @param innerObjectStates List with (inner) object keys
   */
  public void refactorInnerReferences(ArrayList innerObjectStates, ClipboardService clipCopyService)
  {
    // Call delegator
    super.refactorInnerReferences(innerObjectStates, clipCopyService);
  }

  /**
   * Checks if the specified references has to be refactored.
   *
   * @param oldReference the old reference
   *
   * @return true if references has to be refactored else false
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    // Check superclass
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    // This class holds no references of its own, so the superclass answer is final.
    return false; // No references to refactor
  }

  /**
   * Refactors all references pointing to this role.
   *
   * @param refactoringService service for refactoring references
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    // Call delegator
    super.refactorReferences(refactoringService);
  }

  /** Sets new value to the specified property of this object.
   * @param propertyName name of property (attribute)
   * @param value value to set
   */
  public void setProperty(String propertyName, Object value)
  {
    // call delegator
    super.setProperty(propertyName, value);
  }

  // Overriding the base method to catch the data added from the unrecognized role
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is kept apart and not passed to the superclass, so it survives a round
    // trip without being treated as known content.
    if(data instanceof UnrecognizedState){
      addUnrecognizedData(roleName,data);
    }else{
      super.addData(roleName, data);
    }
  }
}
