/*
 * Holds the stored state of a translation resource. On top of what ResourceState keeps, it owns a
 * collection of child states filled through the "Items" role while loading. Clone,
 * external-reference removal, clipboard refactoring and inner-reference refactoring each handle
 * the translation itself through the superclass first, then walk the items. The other overrides
 * pass straight to ResourceState.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class TranslationState extends ResourceState {
   // Child states added via the "Items" role; created lazily
   private StateCollection mItems = null;

   /**
    * Code that adds items goes through here, so the collection exists before the first add.
    * Repeated calls return the same instance.
    */
   StateCollection getItemsCollection() {
      if(mItems == null) {
         mItems = new StateCollection();
      }
      return mItems;
   }

   /**
    * Reports whether the collection has been created, not whether it holds items. After one
    * getItemsCollection call on an empty translation this is true with zero items.
    */
   boolean hasItem() {
      return (mItems != null);
   }

   /**
    * Dropping the collection makes hasItem false again and leaves the old items out of later
    * clone, refactor and reference walks.
    */
   void freeItemsCollection() {
      mItems = null;
   }

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
      if(!super.isEqualTo(object, isRootObject)) {
         return false;
      }

      return true;
   }

   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
      super.compareTo(sourceObject, object, compareService, isRootObject);
   }

   public Object clone() throws CloneNotSupportedException {
      TranslationState lState = (TranslationState)super.clone();

      // Items are copied one by one so the clone owns its own child states. Every item must be a
      // TextState, or the cast throws ClassCastException.
      if(mItems != null) {
         lState.mItems = new StateCollection();
         Iterator iter = mItems.iterator();
         while(iter.hasNext()) {
            lState.mItems.add(((TextState)iter.next()).clone());
         }
      }
      return lState;
   }

   /**
    * Reference removal recurses into each item, so their external references are cleared along
    * with the translation's own.
    */
   public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);
      if(mItems != null) {
         for(Iterator it = mItems.iterator(); it.hasNext();) {
            DevelopmentObjectState state = (DevelopmentObjectState)it.next();
            state.removeExternalReferences(innerObjectKeys);
         }
      }
   }

   public void refactor(ClipboardService clipboardService) {
      // The new name is taken from the clipboard service once, and the pending reference is then
      // cleared, so a second refactor call keeps that name. The own name is settled before the
      // superclass and the items are refactored.
      if(mProxyRef != null) {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      super.refactor(clipboardService);
      if(mItems != null) {
         for(Iterator it = mItems.iterator(); it.hasNext();) {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            // Items the clipboard service excludes are removed through the iterator, which keeps
            // the walk valid. Every other item is refactored in place.
            if(clipboardService.isExcluded(lState.getProxyReference())) {
               it.remove();
            }
            else {
               lState.refactor(clipboardService);
            }
         }
      }
   }

   /**
    * Inner references are rewritten on the translation first and then on every item with the same
    * key list.
    */
   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
      if(mItems != null) {
         for(Iterator it = mItems.iterator(); it.hasNext();) {
            DevelopmentObjectState state = (DevelopmentObjectState)it.next();
            state.refactorInnerReferences(innerObjectKeys, clipboardService);
         }
      }
   }

   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
	   
      if(super._hasReferencesToRefactor(oldReference)) {
         return true;
      }

      return false;
   }

   public void refactorReferences(RefactoringService refactoringService) {
	   
      super.refactorReferences(refactoringService);

   }

   public MetamodelCollection getReferenceCollection(Relation relation) {
	   
      // Returns the superclass collection, or null when it has none for this relation; the items
      // are not reached through relations here.
      MetamodelCollection lCollection = super.getReferenceCollection(relation);
      if(lCollection != null) {
         return lCollection;
      }

      return null;
   }

   public boolean hasReference(Relation relation) {
	   
      boolean result = super.hasReference(relation);
      if(result) {
         return true;
      }

      return false;
   }

   public void setProperty(String propertyName, Object value) {
      super.setProperty(propertyName, value);
   }

   public void addData(String roleName, Object data) {
      // Unrecognized data is kept aside whatever its role, so it is tested before the role name.
      // For other data roleName must not be null, since equals is called on it.
      if(data instanceof UnrecognizedState) {
         addUnrecognizedData(roleName, data);
      }
      else if(roleName.equals("Items")) {
         // The first "Items" entry creates the collection.
         getItemsCollection().add(data);
      }
      else {
         super.addData(roleName, data);
      }
   }
}
