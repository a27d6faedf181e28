/*
 * Holds the transient data of a field group on top of the common development object state: an
 * ordered collection of attribute references and a single validator reference. Generic metamodel
 * calls reach these fields by relation or role name. "Attributes" maps to the collection and
 * "Validator" to the single reference, and other names go to the superclass. Clipboard and
 * refactoring passes replace the attribute collection with a rebuilt one and rewrite or clear the
 * validator. The collection is null until first requested, so its presence, not its size, is what
 * hasAttribute and hasReference report.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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

/**
 * This class declares all transient member variables and methods needed for a FieldGroup of a
 * WebDynpro component, which are needed for a DevelopmentObject more.
 * 
 */
class FieldGroupState extends CommonDevelopmentObjectState {
   /**
    * Null until getAttributesCollection creates it; freeAttributesCollection sets it back to null,
    * and clone gives the copy the result of cloning this collection instead of the same object.
    */
   private OrderedReferenceCollectionImpl      mAttributeRefs    = null;
   /**
    * Null when no validator is referenced; set by setValidator, setReferenceVariable or addData
    * under the "Validator" name.
    */
   private ReferenceManager.Reference      mValidatorRef     = null;

   /**
    * Creates the collection on demand, so after this call hasAttribute returns true even if
    * nothing is ever added.
    */
   OrderedReferenceCollectionImpl getAttributesCollection() {
      if ( mAttributeRefs == null ) {
         mAttributeRefs = new OrderedReferenceCollectionImpl();
      }
      return mAttributeRefs;
   }

   /**
    * True as soon as the collection exists, including when it is empty.
    */
   boolean hasAttribute() {
      return mAttributeRefs != null;
   }

   void freeAttributesCollection() {
      mAttributeRefs = null;
   }

   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
      if ( !super.isEqualTo(object, isRootObject) ) {
         return false;
      }

      return true;
   }

   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,
         CompareService compareService, boolean isRootObject) {
      super.compareTo(sourceObject, object, compareService, isRootObject);
   }

   /**
    * Without this step the original and the clone would add to and iterate one shared attribute
    * collection.
    */
   public Object clone() throws CloneNotSupportedException {
      FieldGroupState lState = (FieldGroupState) super.clone();
      if ( mAttributeRefs != null ) {
         lState.mAttributeRefs = (OrderedReferenceCollectionImpl) mAttributeRefs.clone();
      }
      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys) {
      super.removeExternalReferences(innerObjectKeys);
      // no external relation
   }

   public void refactor(ClipboardService clipboardService) {
      // mProxyRef comes from the superclass; the name is first taken from the clipboard service's
      // new name for it, and the field is cleared before the superclass refactoring runs.
      if ( mProxyRef != null ) {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      super.refactor(clipboardService);
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
      super.refactorInnerReferences(innerObjectKeys, clipboardService);

      if ( mAttributeRefs != null ) {
         // A fresh collection is built so excluded references can be skipped; the others keep
         // their order, and only those whose reference string is in innerObjectKeys are replaced
         // by their refactored form.
         OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
         for ( Iterator it = mAttributeRefs.iterator(); it.hasNext(); ) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
            if ( clipboardService.isExcluded(lReference) ) {
               continue;
            }
            if ( innerObjectKeys.contains(lReference.toReferenceString()) ) {
               lReference = clipboardService.refactor(lReference);
            }
            lCollection.add(lReference);
         }
         mAttributeRefs = lCollection;
      }

      if ( mValidatorRef != null ) {
         // An excluded validator is dropped by setting it to null instead of being kept.
         if ( clipboardService.isExcluded(mValidatorRef) ) {
            mValidatorRef = null;
         } else {
            if ( innerObjectKeys.contains(mValidatorRef.toReferenceString()) ) {
               mValidatorRef = clipboardService.refactor(mValidatorRef);
            }
         }
      }
   }

   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
      if ( super._hasReferencesToRefactor(oldReference) ) {
         return true;
      }

      if ( mAttributeRefs != null ) {
         for ( Iterator it = mAttributeRefs.iterator(); it.hasNext(); ) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
            // Prefix match: with an old reference string "X.Y", an attribute reference "X.Y.Z"
            // also counts as needing refactoring.
            if ( lReference.toReferenceString().startsWith(oldReference.toReferenceString()) ) {
               return true;
            }
         }
      }

      if ( mValidatorRef != null ) {
         if ( mValidatorRef.toReferenceString().startsWith(oldReference.toReferenceString()) ) {
            return true;
         }
      }

      return false;
   }

   public void refactorReferences(RefactoringService refactoringService) {
      super.refactorReferences(refactoringService);

      if ( mAttributeRefs != null ) {
         // Each attribute reference is replaced by the service's result, in the original order.
         OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
         for ( Iterator it = mAttributeRefs.iterator(); it.hasNext(); ) {
            lCollection.add(refactoringService.refactor((ReferenceManager.Reference) it.next()));
         }
         mAttributeRefs = lCollection;
      }

      if ( mValidatorRef != null ) {
         mValidatorRef = refactoringService.refactor(mValidatorRef);
      }
   }

   public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
      // Only the single-valued "Validator" relation is handled here; "Attributes" is reached
      // through getReferenceCollection instead.
      if ( relation.getName().equals("Validator") ) {
         mValidatorRef = reference;
      } else {
         super.setReferenceVariable(relation, reference);
      }
   }

   public MetamodelCollection getReferenceCollection(Relation relation) {
      // The superclass is asked first; null is returned for names neither handles, and asking for
      // "Attributes" creates the collection.
      MetamodelCollection lCollection = super.getReferenceCollection(relation);
      if ( lCollection != null ) {
         return lCollection;
      } else {
         if ( relation.getName().equals("Attributes") ) {
            return getAttributesCollection();
         }
      }
      return null;
   }

   public boolean hasReference(Relation relation) {
      boolean result;

      result = super.hasReference(relation);
      if ( result == true ) {
         return true;
      }

      // For "Attributes" the answer is whether the collection exists, not whether it has entries.
      if ( relation.getName().equals("Attributes") ) {
         return mAttributeRefs != null ? true : false;
      }
      // for unknown relations we have to return false
      return false;
   }

   ReferenceManager.Reference getValidator() {
      return mValidatorRef;
   }

   void setValidator(ReferenceManager.Reference referenceManager) {
      this.mValidatorRef = referenceManager;
   }

   public void setProperty(String propertyName, Object value) {
      if ( propertyName.equals("name") ) {
         // The value is cast to String, so a value of another type throws ClassCastException.
         setName((String) value);
      } else {
         super.setProperty(propertyName, value);
      }
   }

   public void addData(String roleName, Object data) {
      // Unrecognized data is checked first, so it is stored as unrecognized whatever its role
      // name; "Validator" data must be a ReferenceManager.Reference, while attribute data is added
      // without a cast.
      if ( data instanceof UnrecognizedState ) {
         addUnrecognizedData(roleName, data);
      } else if ( roleName.equals("Attributes") ) {
         getAttributesCollection().add(data);
      } else if ( roleName.equals("Validator") ) {
         setValidator((ReferenceManager.Reference) data);
      } else {
         super.addData(roleName, data);
      }
   }
}
