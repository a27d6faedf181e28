/*
 * Holds the state shared by procedures that can declare custom exceptions, adding an ordered
 * collection of exception states to what ProcedureState keeps. The collection is created only on
 * first access and can be dropped again to free memory. Cloning, removing external references,
 * refactoring and refactoring inner references first run the superclass logic and then visit each
 * exception in the collection. Data arriving under the "Exceptions" role is stored in the
 * collection, and the remaining overrides return the superclass result unchanged.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * abstract class representing the stuff which 
 * is common to all executable procedures that may declare custom exceptions.
 * 
 */
abstract class MethodState extends ProcedureState {

  /**
   * the custom exceptions thrown by this method.
   */
  private OrderedStateCollection mExceptions = null;

  /**
   * @return the exceptions collection, created on demand
   */
  /*package*/OrderedStateCollection getExceptionsCollection() {
    // Any call allocates the collection, even one made only to read it, and from then on
    // hasException returns true.
    if (this.mExceptions == null) {
      this.mExceptions = new OrderedStateCollection();
    }
    return this.mExceptions;
  }

  /**
   * @return whether the exceptions collection exists
   */
  /*package*/boolean hasException() {
    // This reports whether the collection exists, not whether it has entries, so it is true for an
    // empty collection and false again after freeExceptionsCollection.
    return this.mExceptions != null;
  }

  /**
   * method to free memory, set exceptions to null
   */
  /*package*/void freeExceptionsCollection() {
    // All stored exception states are dropped, and the next getExceptionsCollection call starts
    // over with an empty collection.
    this.mExceptions = null;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    // No check of its own is added, so the result is exactly the superclass comparison.
    if (!super.isEqualTo(object, isRootObject)) return false;
    return true;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException {
    // The rest of the copy comes from the superclass; only the exception collection is handled
    // here.
    MethodState lState = (MethodState)super.clone();

    if (mExceptions != null) {
      // The clone gets its own new collection instead of keeping the field value it received from
      // super.clone, so later edits to one state's exception list do not change the other.
      lState.mExceptions = new OrderedStateCollection();
      Iterator it = this.mExceptions.iterator();
      while (it.hasNext()) {
        // Each element must be a CustomExceptionState or the cast fails; the copies are added in
        // iteration order.
        lState.mExceptions.add(((CustomExceptionState)it.next()).clone());
      }
    }

    return lState;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    // The superclass is processed first, then the same innerObjectKeys list is passed to every
    // exception state.
    super.removeExternalReferences(innerObjectKeys);

    if (this.mExceptions != null) {
      Iterator it = this.mExceptions.iterator();
      while (it.hasNext()) {
        ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactor(ClipboardService clipboardService) {
    // rename if a proxy reference is pending
    if (mProxyRef != null) {
      // A pending proxy reference means the clipboard service supplies the new name for this
      // state.
      setName(clipboardService.getNewName(this.mProxyRef));
      // Clearing the reference keeps a second refactor call from renaming the state again.
      mProxyRef = null;
    }

    super.refactor(clipboardService);
    if (mExceptions != null) {
      Iterator it = this.mExceptions.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        // Exceptions the clipboard service excludes are dropped through the iterator itself so the
        // loop can go on, and the remaining ones are refactored recursively.
        if (clipboardService.isExcluded(lState.getProxyReference())) {
          it.remove();
        } else {
          lState.refactor(clipboardService);
        }
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    // The same key list and clipboard service are forwarded to every exception after the
    // superclass has run.
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mExceptions != null) {
      Iterator it = this.mExceptions.iterator();
      while (it.hasNext()) {
        ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // The exception states are not consulted, so the answer is the superclass answer.
    boolean lResult = super._hasReferencesToRefactor(oldReference);
    if (lResult) {
      return true;
    }

    return false;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   * @see com.sap.ide.metamodel.core.DataState#getReferenceCollection(com.sap.ide.metamodel.general.metainfo.Relation)
   */
  public MetamodelCollection getReferenceCollection(Relation relation) {
    // No relation of its own is resolved here, so a null from the superclass is returned as null.
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null) {
      return lCollection;
    }

    return null;
  }

  /**
   * @see com.sap.ide.metamodel.core.DataState#hasReference(com.sap.ide.metamodel.general.metainfo.Relation)
  */
  public boolean hasReference(Relation relation) {
    // The result is exactly the superclass result for every relation.
    boolean result = super.hasReference(relation);
    if (result) {
      return true;
    }

    return false;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
   */
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is tested before the role name, so it never enters the exception
    // collection, even under the "Exceptions" role.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else if (roleName.equals("Exceptions")) {
      // The first exception added creates the collection.
      this.getExceptionsCollection().add(data);
    } else {
      // All other roles are handled by the superclass.
      super.addData(roleName, data);
    }
  }

}
