package com.sap.ide.metamodel.webdynpro.implementation;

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
 * Holds the three association references of an event handler (ErrorHandler, EventSource,
 * SubscribedEvent) on top of the procedure state; each may be null when the association is unset.
 */
abstract class EventHandlerState extends ProcedureState {

  private ReferenceManager.Reference mErrorHandlerRef = null;
  private ReferenceManager.Reference mEventSourceRef = null;
  private ReferenceManager.Reference mSubscribedEventRef = null;

  /**
   * Compares this object with the given object reference.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    
    
    return true;
  }

  /**
   * Compares this object with the given object reference.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
                        CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    
  }

  /**
   * Clones this object.
   */
  public Object clone() throws CloneNotSupportedException {
    EventHandlerState lState = (EventHandlerState)super.clone();

    
    return lState;
  }

  /**
   * This method is called when cloning or exporting a DevelopmentObject.
   *
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactors the development object in case of a copy operation.
   *
   * Do not make any references including proxy and state refs dangling. This
   * will be done automatically.
   *
   */
  public void refactor(ClipboardService clipboardService) {
    // The new name is taken once per copy; clearing mProxyRef afterwards makes a second call keep
    // the name instead of asking the clipboard again.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactors the inner references of the development object in case of a copy
   * operation.
   *
   * Do not make any references including proxy and state refs dangling. This
   * will be done automatically.
   *
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    // Each reference is handled alike: excluded from the copy means it is dropped to null,
    // pointing into the copied set means it is remapped, and otherwise it is kept as is, still
    // pointing at the original target.
    if (mErrorHandlerRef != null) {
      if (clipboardService.isExcluded(mErrorHandlerRef)) {
        mErrorHandlerRef = null;
      } else if (innerObjectKeys.contains(mErrorHandlerRef.toReferenceString())) {
        mErrorHandlerRef = clipboardService.refactor(mErrorHandlerRef);
      }
    }
    if (mEventSourceRef != null) {
      if (clipboardService.isExcluded(mEventSourceRef)) {
        mEventSourceRef = null;
      } else if (innerObjectKeys.contains(mEventSourceRef.toReferenceString())) {
        mEventSourceRef = clipboardService.refactor(mEventSourceRef);
      }
    }
    if (mSubscribedEventRef != null) {
      if (clipboardService.isExcluded(mSubscribedEventRef)) {
        mSubscribedEventRef = null;
      } else if (innerObjectKeys.contains(mSubscribedEventRef.toReferenceString())) {
        mSubscribedEventRef = clipboardService.refactor(mSubscribedEventRef);
      }
    }
  }

  /**
   * Checks whether there are any references to refactor in this state.
   * Used for optimization of the refactoring.
   * This method is on implementation level. This means, if a sub class has own reference 
   * variable(s), it can decide to refactor them or by the base class
   *
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    // Optimization: Call _hasReferencesToRefactor of base class
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    // check own references
    if (mErrorHandlerRef != null && mErrorHandlerRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
      return true;
    }
    if (mEventSourceRef != null && mEventSourceRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
      return true;
    }
    if (mSubscribedEventRef != null && mSubscribedEventRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
      return true;
    }
    return false;
  }

  /**
   * Refactors the external references of the development object.
   *
   * Do not make any references including proxy and state refs dangling. This
   * will be done automatically.
   *
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
    // refactor all own references
    if (mErrorHandlerRef != null) {
      // Unlike the clipboard case, every non-null reference is passed to the service, which
      // decides whether it changes; a null is never passed on.
      mErrorHandlerRef = refactoringService.refactor(mErrorHandlerRef);
    }
    if (mEventSourceRef != null) {
      mEventSourceRef = refactoringService.refactor(mEventSourceRef);
    }
    if (mSubscribedEventRef != null) {
      mSubscribedEventRef = refactoringService.refactor(mSubscribedEventRef);
    }
  }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {

    // The relation names here must match the role names in addData and the incoming association
    // "SubscribedEvent" declared on Event and "EventSource" on EventSource; a misspelt name falls
    // through to the base class silently.
    if (relation.getName().equals("ErrorHandler")) {
      mErrorHandlerRef = reference;
    } else if (relation.getName().equals("EventSource")) {
      mEventSourceRef = reference;
    } else if (relation.getName().equals("SubscribedEvent")) {
      mSubscribedEventRef = reference;
    } else {
      super.setReferenceVariable(relation, reference);
    }

  }

  ReferenceManager.Reference getErrorHandler() {
      return mErrorHandlerRef;
  }

  void setErrorHandler(ReferenceManager.Reference reference) {
    mErrorHandlerRef = reference;
  }
  ReferenceManager.Reference getEventSource() {
      return mEventSourceRef;
  }

  void setEventSource(ReferenceManager.Reference reference) {
    mEventSourceRef = reference;
  }
  ReferenceManager.Reference getSubscribedEvent() {
      return mSubscribedEventRef;
  }

  void setSubscribedEvent(ReferenceManager.Reference reference) {
    mSubscribedEventRef = reference;
  }

  /**
   * No own properties; everything is delegated so the override chain stays uniform.
   */
  public void setProperty(String propertyName, Object value) {

    // set properties of base classes
    super.setProperty(propertyName, value);
  }

  /**
   * Adds a data value for a role of a relationship.
   *
   */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept apart under its role so it can survive a round trip without being
    // cast to a Reference.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      // Known roles are cast without a check, so data for these roles must be a
      // ReferenceManager.Reference or a ClassCastException follows.
      if (roleName.equals("ErrorHandler")) {
        setErrorHandler((ReferenceManager.Reference)data);
      } else if (roleName.equals("EventSource")) {
        setEventSource((ReferenceManager.Reference)data);
      } else if (roleName.equals("SubscribedEvent")) {
        setSubscribedEvent((ReferenceManager.Reference)data);
      } else {
        super.addData(roleName, data);
      }
    }
  }

}
