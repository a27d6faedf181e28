package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class ControllerEventHandlerState extends EventHandlerState {


  //--- attributes of relations

  private OrderedReferenceCollectionImpl mPreconditionRefs = null; 

  //---  -methods for to-many relations

  OrderedReferenceCollectionImpl getPreconditionsCollection() {
    // The preconditions collection is created lazily on first access, so a state that never had
    // preconditions keeps the field null.
    if (mPreconditionRefs == null) {
      mPreconditionRefs = new OrderedReferenceCollectionImpl();
    }
    return mPreconditionRefs;
  }

  /**
   * This reports only whether the collection was ever created; a created but empty collection
   * still counts as present.
   */
  boolean hasPrecondition() {
    return (mPreconditionRefs != null);
  }

  /**
   * Dropping the collection makes hasPrecondition and hasReference report no preconditions again.
   */
  void freePreconditionsCollection() {
    mPreconditionRefs = null;
  }


  //--- cloning, comparing, validating

  /**
   * Returns a flag indicating if the two <code>DevelopmentObjectState</code>s
   * are equal.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Compares two development objects.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
    * Override of <code>Object.clone</code>.
    * @return clone of this object
    * @exception CloneNotSupportedException if it is not possible to clone
    */
  public Object clone() throws CloneNotSupportedException {
    ControllerEventHandlerState lState = (ControllerEventHandlerState)super.clone();
    if (mPreconditionRefs != null) {
      // The collection is cloned so that the copy and the original do not share one preconditions
      // list; without it a change to either would show in both.
      lState.mPreconditionRefs = (OrderedReferenceCollectionImpl)mPreconditionRefs.clone();
    }
    return lState;
  }

  //--- copy &Paste, Refactoring

  /**
    * Remove references outside from this development object
    */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
    
  }

  /**
    * Set the new name of the referenced proxy on refactoring
    * 
    */
  public void refactor(ClipboardService clipboardService) {

    // development object name refactoring
    if(mProxyRef!=null) {
      // mProxyRef is cleared after use so that the rename is applied only once per proxy
      // reference.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef=null;
    }
    super.refactor(clipboardService);
  }

  /**
    * Set the new references on refactoring
    * 
    */
  public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService) {

    // The inherited references are handled first, then the preconditions of this class.
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mPreconditionRefs != null) {
      // A fresh collection is built rather than edited in place, since entries are dropped or
      // replaced while the old one is being iterated.
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      for (Iterator it=mPreconditionRefs.iterator(); it.hasNext();) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        // Excluded references are left out of the result, so they disappear from the
        // preconditions.
        if (clipboardService.isExcluded(lReference)) {
          continue;
        }
        // Only references to objects inside the copied set are rewritten; others are kept as they
        // were, in their original order.
        if (innerObjectKeys.contains(lReference.toReferenceString())) {
          lReference = clipboardService.refactor(lReference);
        }
        lCollection.add(lReference);
      }
      mPreconditionRefs = lCollection;
    }
  }

  /**
    * Returns a flag indicating, if the state contains an outgoing reference to the specified reference.
    * @param oldReference the outgoing reference
    * 
    */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

    if (super._hasReferencesToRefactor(oldReference) )
      return true;

    if (mPreconditionRefs != null) {
      for (Iterator it=mPreconditionRefs.iterator(); it.hasNext();) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        // This is a prefix match, so a reference to a child of the old object also counts; for
        // example a reference string "a.b.c" matches an old reference "a.b".
        if (lReference.toReferenceString().startsWith(oldReference.toReferenceString())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
    * refactor the references residing in the development object and its children.
    * @param refactoringService refactoring service
    */
  public void refactorReferences( RefactoringService refactoringService) {

    super.refactorReferences(refactoringService);

    if (mPreconditionRefs != null) {
      // Every precondition is passed through the refactoring service, keeping order, and the
      // rebuilt collection replaces the old one.
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      for (Iterator it=mPreconditionRefs.iterator(); it.hasNext();) {
        lCollection.add(refactoringService.refactor((ReferenceManager.Reference)it.next()));
      }
      mPreconditionRefs = lCollection;
    }
  }

  public MetamodelCollection getReferenceCollection(Relation relation) {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    // A relation known to the superclass takes priority; only otherwise is "Preconditions" checked
    // here, and any other name gives null.
    if (lCollection != null) {
      return lCollection;
    }
    if (relation.getName().equals("Preconditions")) {
      // Asking for the collection creates it when it is absent, unlike hasReference below.
      return getPreconditionsCollection();
    }
    else return null;
  }

  public boolean hasReference(Relation relation) {
    boolean result = super.hasReference(relation);
    if(result) return true;

    if (relation.getName().equals("Preconditions")) {
      // This does not create the collection, so asking never changes the state.
      return mPreconditionRefs != null;
    }
    else return false;
  }

  //--- loading and saving

  /**
    * Sets the attribute in this object for read and write methods on the corresponding attribute.
    * 
    * @param propertyName the property name
    * @param value the attribute value
    */
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
    * Sets the reference in this object for read and write methods on the corresponding role.
    * 
    * @param roleName the role name
    * @param data the data
    */
  public void addData(String roleName, Object data) {
    // Data of an unrecognized type is kept apart under its role name whatever the role is, so it
    // is never added to the preconditions.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      return;
    }
    if (roleName.equals("Preconditions")) {
      getPreconditionsCollection().add(data);
    }
    else {
      super.addData(roleName, data);
    }
  }


}
