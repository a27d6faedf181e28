package com.sap.ide.es.ws.mm.libs.implementation;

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
 *  This value class represents the implementation of the metaclass ClassEndpointReference
 */
class ClassEndpointReferenceState extends com.sap.ide.es.ws.mm.libs.implementation.ProviderEndpointReferenceState {

  /**
   *  Reference to aggregated object ImplementationClass
   */
  private JavaClassState mImplementationClass = null;

  /**
   *  Compares another value object with this one, excluding the children.
   *  @param  object  Value object which is compared with this one.
   *  @return true, if objects are equal else false.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object,isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   *  Compare value object of current proxy with provided value object.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState state, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, state, compareService, isRootObject);
  }

  /**
   *  Clone this value object, including its children.
   *  @return A clone of this value object.
   *  @throws  CloneNotSupportedException Clone is not supported
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies the field shallowly; the child is then cloned again so that both copies
    // do not share one child state.
    ClassEndpointReferenceState lState = (ClassEndpointReferenceState)super.clone();
    if (mImplementationClass != null) {
      lState.mImplementationClass = (JavaClassState)mImplementationClass.clone();
    }
    return lState;
  }

  /**
   *  Remove external references in this object and its children.
   *  @param  innerObjects  list of all objects which are included in this composite state
   */
  public void removeExternalReferences(ArrayList innerObjects) {
    super.removeExternalReferences(innerObjects);
    if (mImplementationClass != null) {
      mImplementationClass.removeExternalReferences(innerObjects);
    }
  }

  /**
   *  Refactor this value object and its children (if not excluded) according to the clipboard service
   *  information. Assigns the new name from the clipboard service to this object and drops
   *  excluded children.
   *
   *  @param  clipboardService  Service object controlling the process
   */
  public void refactor(ClipboardService clipboardService) {
    // The proxy reference is used once for renaming and then cleared, so a second refactor does
    // not rename again.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
    if (mImplementationClass != null) {
      // An excluded child is dropped from this state; otherwise it is refactored the same way.
      if (clipboardService.isExcluded(mImplementationClass.getProxyReference())) {
        mImplementationClass = null;
      }
      else {
        mImplementationClass.refactor(clipboardService);
      }
    }
  }

  /**
   *  Refactor inner references of this value object and its children.
   *
   *  @param  innerObjects  list of all objects which are included in this
   *                        composite state
   *  @param  clipboardService  Service object controlling the process
   */
  public void refactorInnerReferences(ArrayList innerObjects, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjects, clipboardService);
    if (mImplementationClass != null) {
      mImplementationClass.refactorInnerReferences(innerObjects, clipboardService);
    }
  }

  /**
   *  Check for references which should be refactored.
   *
   *  @param  oldReference  the reference to check against
   *  @return true, if a reference should be refactored
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) { return true; }
    return false;
  }

  /**
   *  Refactor all references to the correct metamodel objects.
   *
   *  @param  refactoringService  refactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }

  /**
   *  Set a new reference for a relation.
   *  @param  relation  Relation whose reference is set.
   *  @param  reference The new reference.
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    super.setReferenceVariable(relation, reference);
  }

  /**
   *  Set new child state for ImplementationClass.
   *  @param  implementationClass the new state or null.
   */
  void setImplementationClass(JavaClassState implementationClass) {
    mImplementationClass = implementationClass;
  }

  /**
   *  Get the state for sub object
   *  @return The state for sub object ImplementationClass or null
   */
  JavaClassState getImplementationClass() {
    return mImplementationClass;
  }

  /**
   *  Set the property value for one property.
   *  @param  propertyName  Name of the property
   *  @param  value         New property value object
   */
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
   *  Add new value object for a child object.
   *  @param    aggregationKey     Role name of the aggregation between parent and child
   *  @param    obj      New value object for the child.
   */
  public void addData(String aggregationKey, Object obj) {
    // Unrecognized states are kept aside for any role, before the role name is looked at.
    if (obj instanceof UnrecognizedState) {
      addUnrecognizedData(aggregationKey, obj);
    }
    else if (aggregationKey.equals("ImplementationClass")) {
      // This cast fails for any object that is not a JavaClassState stored under this role.
      setImplementationClass((JavaClassState)obj);
    } else {
      super.addData(aggregationKey, obj);
    }
  }

}
