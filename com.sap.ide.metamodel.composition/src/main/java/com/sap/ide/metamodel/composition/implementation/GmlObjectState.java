/*
 * Base state shared by GML object states. It stores gmlRealClass and id as optional strings with
 * is-set flags, plus two lazily created collections of extension property and extension relation
 * states. Both collections stay null until a getter or addData creates them, and the has methods
 * report only whether a collection exists, not whether it holds any elements. Cloning,
 * external-reference removal and both refactor passes walk the two collections and forward to each
 * element, so nested extension states take part in copy and paste. Equality and delta comparison
 * look only at gmlRealClass and id, beyond what the superclass compares.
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

abstract class GmlObjectState extends DevelopmentObjectState {
   private String mGmlRealClass = null;
   private boolean mHasGmlRealClass = false;
   private String mId = null;
   private boolean mHasId = false;

   /**
    * The free methods drop the whole collection back to null rather than emptying it, so the has
    * methods then return false.
    */
   private StateCollection mExtensionProperties = null;
   private StateCollection mExtensionRelations = null;
   StateCollection getExtensionPropertiesCollection() {
      if(mExtensionProperties == null) {
         mExtensionProperties = new StateCollection();
      }
      return mExtensionProperties;
   }
   /**
    * Returns true after any call to getExtensionPropertiesCollection, even if no element was ever
    * added.
    */
   boolean hasExtensionProperty()  {
      return mExtensionProperties != null;
   }
   void freeExtensionPropertiesCollection() {
      mExtensionProperties = null;
   }
   StateCollection getExtensionRelationsCollection() {
      if(mExtensionRelations == null) {
         mExtensionRelations = new StateCollection();
      }
      return mExtensionRelations;
   }
   /**
    * Returns true after any call to getExtensionRelationsCollection, even if the collection is
    * still empty.
    */
   boolean hasExtensionRelation()  {
      return mExtensionRelations != null;
   }
   void freeExtensionRelationsCollection() {
      mExtensionRelations = null;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState,
    *      boolean)
    */
   public boolean isEqualTo(DevelopmentObjectState pObject, boolean pCompareExternalAssociation) {
      if(!super.isEqualTo(pObject, pCompareExternalAssociation)) {
         return false;
      }

      GmlObjectState lState = (GmlObjectState) pObject;
      // Null values compare as the text "null" through String.valueOf; the extension collections
      // are not compared here.
      if(!String.valueOf(mGmlRealClass).equals(String.valueOf(lState.mGmlRealClass))) {
         return false;
      }
      if(!String.valueOf(mId).equals(String.valueOf(lState.mId))) {
         return false;
      }

      return true;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject,
    *      DevelopmentObjectState, CompareService, boolean)
    */
   public void compareTo(DevelopmentObject pSource, DevelopmentObjectState pObject,
         CompareService pCompareService, boolean pCompareExternalAssociation) {
      GmlObjectState lState = (GmlObjectState) pObject;
      if(!String.valueOf(mGmlRealClass).equals(String.valueOf(lState.mGmlRealClass))) {
         // Each delta uses the same property name that setProperty accepts and carries the other
         // state's value.
         pCompareService.addPropertyDelta(pSource, "gmlRealClass", lState.mGmlRealClass);
      }
      if(!String.valueOf(mId).equals(String.valueOf(lState.mId))) {
         pCompareService.addPropertyDelta(pSource, "id", lState.mId);
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
    */
   public Object clone() throws CloneNotSupportedException {
      // The superclass clone is taken first. Each existing collection is then replaced by a new
      // StateCollection filled with the clone() of each element; a null collection stays null in
      // the copy.
      GmlObjectState lState = (GmlObjectState) super.clone();
      if(mExtensionProperties != null) {
         lState.mExtensionProperties = new StateCollection();
         Iterator lColl = mExtensionProperties.iterator();
         while(lColl.hasNext()) {
            // Elements are cast to VCLConfigPropertyState here, and relation elements below to
            // VCLConfigRelationState; an element of any other type makes clone throw
            // ClassCastException.
            lState.mExtensionProperties.add(((VCLConfigPropertyState) lColl
                  .next()).clone());
         }
      }
      if(mExtensionRelations != null) {
         lState.mExtensionRelations = new StateCollection();
         Iterator lColl = mExtensionRelations.iterator();
         while(lColl.hasNext()) {
            lState.mExtensionRelations.add(((VCLConfigRelationState) lColl
                  .next()).clone());
         }
      }
      return lState;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
    */
   public void removeExternalReferences(ArrayList pInnerKeys) {
      // Only collections that exist are walked; each element removes its own external references
      // using the same inner keys.
      if(mExtensionProperties != null) {
         Iterator lColl = mExtensionProperties.iterator();
         while(lColl.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) lColl
                  .next();
            lState.removeExternalReferences(pInnerKeys);
         }
      }
      if(mExtensionRelations != null) {
         Iterator lColl = mExtensionRelations.iterator();
         while(lColl.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) lColl
                  .next();
            lState.removeExternalReferences(pInnerKeys);
         }
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactor(ClipboardService pClipboardService) {
      if(mProxyRef != null) {
         // Renames from the clipboard service only while a proxy reference is held, then clears
         // it, just like GmlKitState.refactor.
         setName(pClipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      if(mExtensionProperties != null) {
         Iterator lColl = mExtensionProperties.iterator();
         while(lColl.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) lColl
                  .next();
            // Elements that the clipboard service excludes, judged by their proxy reference, are
            // removed through the iterator's remove while walking; every other element is
            // refactored in turn.
            if(pClipboardService.isExcluded(lState.getProxyReference())) {
               lColl.remove();
            }
            else {
               lState.refactor(pClipboardService);
            }
         }
      }
      if(mExtensionRelations != null) {
         Iterator lColl = mExtensionRelations.iterator();
         while(lColl.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) lColl
                  .next();
            if(pClipboardService.isExcluded(lState.getProxyReference())) {
               lColl.remove();
            }
            else {
               lState.refactor(pClipboardService);
            }
         }
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList,
    *      com.sap.ide.metamodel.core.clipboard.ClipboardService)
    */
   public void refactorInnerReferences(ArrayList pInnerKeys, ClipboardService pClipboardService) {
      // This state has no fields of its own to update, so it only forwards the inner keys to each
      // extension state.
      if(mExtensionProperties != null) {
         Iterator lColl = mExtensionProperties.iterator();
         while(lColl.hasNext()) {
            ((DevelopmentObjectState) lColl.next()).refactorInnerReferences(
                  pInnerKeys, pClipboardService);
         }
      }
      if(mExtensionRelations != null) {
         Iterator lColl = mExtensionRelations.iterator();
         while(lColl.hasNext()) {
            ((DevelopmentObjectState) lColl.next()).refactorInnerReferences(
                  pInnerKeys, pClipboardService);
         }
      }
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
    */
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference pTmpReference) {
      // Returns false without asking the extension states.
      return false;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
    */
   public void refactorReferences(RefactoringService pRefactoringService) {
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#getReferenceCollection(com.sap.ide.metamodel.general.metainfo.Relation)
    */
   public MetamodelCollection getReferenceCollection(Relation pRelation) {
      // No relation here is backed by a collection, so this always returns null, and hasReference
      // always returns false.
      return null;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#hasReference(com.sap.ide.metamodel.general.metainfo.Relation)
    */
   public boolean hasReference(Relation pRelation) {
      return false;
   }

   /** 
    * Set property value GmlObjectState.GmlRealClass.
    * @param pGmlRealClass
    */
   void setGmlRealClass(String pGmlRealClass) {
      // A null argument unsets the value and clears mHasGmlRealClass; setId follows the same rule.
      if(pGmlRealClass == null) {
         unsetGmlRealClass();
      }
      else {
         mGmlRealClass = pGmlRealClass;
         mHasGmlRealClass = true;
      }
   }

   /** 
    * Get property value GmlObjectState.GmlRealClass.
    * @return GmlObjectState.GmlRealClass
    */
   String getGmlRealClass() {
      return mGmlRealClass;
   }

   /** 
    * Check, if property GmlObjectState.GmlRealClass is set
    * @return boolean GmlObjectState.GmlRealClass set
    */
   boolean hasGmlRealClass() {
      return mHasGmlRealClass;
   }

   /** 
    * Unset property GmlObjectState.GmlRealClass.
    */
   void unsetGmlRealClass() {
      mGmlRealClass = null;
      mHasGmlRealClass = false;
   }

   /** 
    * Set property value GmlObjectState.Id.
    * @param pId
    */
   void setId(String pId) {
      if(pId == null) {
         unsetId();
      }
      else {
         mId = pId;
         mHasId = true;
      }
   }

   /** 
    * Get property value GmlObjectState.Id.
    * @return GmlObjectState.Id
    */
   String getId() {
      return mId;
   }

   /** 
    * Check, if property GmlObjectState.Id is set
    * @return boolean GmlObjectState.Id set
    */
   boolean hasId() {
      return mHasId;
   }

   /** 
    * Unset property GmlObjectState.Id.
    */
   void unsetId() {
      mId = null;
      mHasId = false;
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String,
    *      java.lang.Object)
    */
   public void setProperty(String pRoleName, Object pValue) {
      // gmlRealClass, id and name are handled here; any other role name goes to the superclass.
      if(pRoleName.equals("gmlRealClass")) {
         setGmlRealClass((String) pValue);
         return;
      }

      if(pRoleName.equals("id")) {
         setId((String) pValue);
         return;
      }

      if(pRoleName.equals("name")) {
         setName((String) pValue);
         return;
      }
      super.setProperty(pRoleName, pValue);
   }

   /**
    * @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String,
    *      java.lang.Object)
    **/
   public void addData(String pRoleName, Object pData) {
      // UnrecognizedState is checked before the role name. For the two extension roles, pData is
      // added as given, and clone later casts those elements to their extension state types.
      if(pData instanceof UnrecognizedState) {
         addUnrecognizedData(pRoleName, pData);
         return;
      }
      else if(pRoleName.equals("ExtensionProperties")) {
         getExtensionPropertiesCollection().add(pData);
         return;
      }
      else if(pRoleName.equals("ExtensionRelations")) {
         getExtensionRelationsCollection().add(pData);
         return;
      }

      // Any other role is handled by the superclass.
      super.addData(pRoleName, pData);
   }

}
