/*
 * Keeps the ordered list of references to associated configuration objects for one configuration
 * association, on top of the state it inherits. The list is created on first request and stays
 * null until then, so a null field means the relation was never touched. Clipboard handling and
 * refactoring rebuild the list and keep its order. The generic relation accessors and addData
 * match the role name "AssociatedConfigObjects" and reach the list through the lazy getter.
 */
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

class ConfigAssociationState extends ConfigRelationState {

  /**
   * Null until first requested; a non-null but empty collection is a different state, and
   * hasReference and hasAssociatedConfigObject report it as present.
   */
  private OrderedReferenceCollectionImpl mAssociatedConfigObjectRefs = null;

  /**
   * Creates the collection on demand, so every caller, including getReferenceCollection and
   * addData, makes hasAssociatedConfigObject return true even when nothing is added.
   */
  OrderedReferenceCollectionImpl getAssociatedConfigObjectsCollection() {
    if (mAssociatedConfigObjectRefs == null) {
      mAssociatedConfigObjectRefs = new OrderedReferenceCollectionImpl();
    }
    return mAssociatedConfigObjectRefs;
  }

  /**
   * Reports only whether the collection exists, not whether it holds any reference.
   */
  boolean hasAssociatedConfigObject() {
    return mAssociatedConfigObjectRefs != null;
  }

  /**
   * After this, hasReference returns false for "AssociatedConfigObjects" until the lazy getter
   * creates a new collection.
   */
  void freeAssociatedConfigObjectsCollection() {
    mAssociatedConfigObjectRefs = null;
  }

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    return true;
  }

  public void compareTo(
    DevelopmentObject sourceObject,
    DevelopmentObjectState object,
    CompareService compareService,
    boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException {
    ConfigAssociationState lState = (ConfigAssociationState) super.clone();
    // Gives the copy the collection's own clone() instead of keeping the same collection object in
    // both states; a null field stays null.
    if (mAssociatedConfigObjectRefs != null) {
      lState.mAssociatedConfigObjectRefs = (OrderedReferenceCollectionImpl) mAssociatedConfigObjectRefs.clone();
    }
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // The name is taken from the clipboard service only while mProxyRef is set, and clearing it
    // afterwards stops a second call from renaming again; this runs before the superclass pass.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if (mAssociatedConfigObjectRefs != null) {
      // Builds a new list in the original order: excluded references are dropped, references whose
      // string is in innerObjectKeys are swapped for the clipboard service's result, and all
      // others are kept as they are. Example: [A, B, C] with B excluded and only C inner becomes
      // [A, C'].
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      Iterator it = mAssociatedConfigObjectRefs.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        if (clipboardService.isExcluded(lReference)) {
          continue;
        } else if (innerObjectKeys.contains(lReference.toReferenceString())) {
          lReference = clipboardService.refactor(lReference);
        }
        lCollection.add(lReference);
      }
      mAssociatedConfigObjectRefs = lCollection;
    }
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
    if (super._hasReferencesToRefactor(oldReference))
       return true;
    if (mAssociatedConfigObjectRefs != null) {
       Iterator it = mAssociatedConfigObjectRefs.iterator();
       while (it.hasNext()) {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
          // This is a prefix match, so a reference whose string merely begins with the old
          // reference's string also counts as affected.
          if (lReference.toReferenceString().startsWith(oldReference.toReferenceString()))
             return true;
       }
    }
    return false;
  }
  

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
    if (mAssociatedConfigObjectRefs != null) {
      // Every reference goes through the refactoring service, and the rebuilt list keeps the old
      // order.
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      Iterator it = mAssociatedConfigObjectRefs.iterator();
      while (it.hasNext()) {
        lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
      }
      mAssociatedConfigObjectRefs = lCollection;
    }
  }

  public MetamodelCollection getReferenceCollection(Relation relation) {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null) {
      return lCollection;
    } else if (relation.getName().equals("AssociatedConfigObjects")) {
      return getAssociatedConfigObjectsCollection();
    }
    return null;
  }

  public boolean hasReference(Relation relation) {
    boolean result = super.hasReference(relation);
    if (result) {
      return true;
    } else if (relation.getName().equals("AssociatedConfigObjects")) {
      // Unlike getReferenceCollection, this checks the field without creating the collection.
      return mAssociatedConfigObjectRefs != null;
    }
    return false;
  }

  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {
    // Unrecognized data is set aside before the role is checked; for the association role the item
    // is appended, creating the collection if needed.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else if (roleName.equals("AssociatedConfigObjects")) {
      getAssociatedConfigObjectsCollection().add(data);
    } else {
      super.addData(roleName, data);
    }
  }
}
