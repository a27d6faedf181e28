/*
 * Holds the stored data of a framework object definition: an abstract flag, lazily created
 * collections of event and method child states, and a reference to a super class. Loading fills
 * these fields through setProperty and addData, which dispatch on property or role name. Beyond
 * the superclass checks, isEqualTo and compareTo look only at the abstract flag. clone deep-copies
 * both child collections. The refactoring methods walk the same two collections, handing work to
 * each child, and then update the super class reference.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
* Development object classes are implemented by a proxy - state pair. This is the intermediate base state class for framework objects.
*/
abstract class FrameworkObjectDefinitionState
   extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState
{

   /**
    * mAbstract defaults to false; mHasAbstract turns true only through setAbstract, so callers can
    * tell an explicitly set false from the default.
    */
   private boolean mAbstract = false;
   private boolean mHasAbstract = false;

   /**
    * Both collections stay null until first requested, and the free methods set them back to null,
    * so a null field means no events or methods are held.
    */
   private com.sap.ide.metamodel.core.collection.OrderedStateCollection mEvents = null;
   private com.sap.ide.metamodel.core.collection.StateCollection mMethods = null;
   private com.sap.ide.metamodel.core.service.ReferenceManager.Reference mSuperClassRef = null;

   /**
    * Creates the ordered collection on first access. Each later call returns the same instance
    * until freeEventsCollection drops it.
    */
   com.sap.ide.metamodel.core.collection.OrderedStateCollection getEventsCollection()
   {
      if ( mEvents == null )
      {
         mEvents = new com.sap.ide.metamodel.core.collection.OrderedStateCollection();
      }
      return mEvents;
   }
   /**
    * Reports whether the collection exists, not whether it holds any entries: it is true right
    * after getEventsCollection even if nothing was added.
    */
   boolean hasEvent()
   {
      return ( mEvents != null );
   }

   void freeEventsCollection()
   {
      mEvents = null;
   }

   /**
    * Same lazy scheme as the events, but with an unordered StateCollection.
    */
   com.sap.ide.metamodel.core.collection.StateCollection getMethodsCollection()
   {
      if ( mMethods == null )
      {
         mMethods = new com.sap.ide.metamodel.core.collection.StateCollection();
      }
      return mMethods;
   }
   boolean hasMethod()
   {
      return ( mMethods != null );
   }

   void freeMethodsCollection()
   {
      mMethods = null;
   }

   /**
    * Checks two states recursively for equality.
    * The function is used from objects of the same type. The property value for the entire tree rooted at <code>object</code> is checked.
    *
    * @param object the other object used for the comparison.
    * @param isRootObject boolean specifying whether this is the main root object
    *
    * @return returns <code>true</code> if the two objects are equal, <code>false</code> otherwise.
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
      // Only the abstract flag is compared here; events, methods and the super class reference do
      // not take part in equality at this level.
      if ( ! super.isEqualTo(object, isRootObject) )
      {
         return false;
      }
      // The cast assumes the other state is of this type; any other type raises
      // ClassCastException.
      FrameworkObjectDefinitionState lState = (FrameworkObjectDefinitionState)object;
      if ( !String.valueOf(mAbstract).equals(String.valueOf(lState.mAbstract)) )
         return false;

      return true;
}

   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
   {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      FrameworkObjectDefinitionState lState = (FrameworkObjectDefinitionState)object;
      // The delta carries the other state's value: if this flag is false and the other's is true,
      // abstract = true is recorded against sourceObject.
      if ( !String.valueOf(mAbstract).equals(String.valueOf(lState.mAbstract)) )
         compareService.addPropertyDelta(sourceObject, "abstract", new Boolean(lState.mAbstract));

   }


   /**
    * Performs a full clone of the tree rooted at this state.
    *
    * @return a copy of this state that holds clones of its event and method states.
    *
    * @exception CloneNotSupportedException When it is not possible to create clones of all the data referenced by this tree.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      FrameworkObjectDefinitionState lState;

      // Fresh collections are assigned below, so later adds or removes on the clone's events or
      // methods do not reach this state's collections.
      lState = (FrameworkObjectDefinitionState)super.clone();

      // Clone aggregation collections
      // ----< Events >----
      if ( mEvents != null )
      {
         lState.mEvents = new com.sap.ide.metamodel.core.collection.OrderedStateCollection();

         for ( Iterator it = mEvents.iterator(); it.hasNext(); )
         {
            // Each child is cloned in iteration order, so the clone keeps the event order of the
            // original.
            lState.mEvents.add(((FrameworkEventState)it.next()).clone());
         }
      }
      // ----< Methods >----
      if ( mMethods != null )
      {
         lState.mMethods = new com.sap.ide.metamodel.core.collection.StateCollection();

         for ( Iterator it = mMethods.iterator(); it.hasNext(); )
         {
            lState.mMethods.add(((FrameworkMethodState)it.next()).clone());
         }
      }

      return lState;
   }

   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
      // The superclass runs first, then every event and method state receives the same key list;
      // the super class reference is not changed here.
      super.removeExternalReferences(innerObjectKeys);
      if (mEvents != null)
      {
         OrderedStateCollection collection = mEvents;
         for (Iterator it = collection.iterator(); it.hasNext(); )
         {
            ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
         }
      }
      if (mMethods != null)
      {
         StateCollection collection = mMethods;
         for (Iterator it = collection.iterator(); it.hasNext(); )
         {
            ((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
         }
      }
   }


   public void refactor(ClipboardService clipboardService)
   {
      // With a proxy reference present, the state takes its new name from the clipboard service
      // and clears the reference, so a repeated call does not rename again.
      if (mProxyRef != null)
      {
         setName(clipboardService.getNewName(mProxyRef));
         mProxyRef = null;
      }
      super.refactor(clipboardService);
      if ( mEvents != null )
      {
         // this collection could be modified during iteration, thus explicit iterator traversal required
         OrderedStateCollection collection = mEvents;
         for (Iterator it = collection.iterator(); it.hasNext(); )
         {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            // Excluded children are dropped through the iterator's own remove, which keeps the
            // traversal valid; every remaining child is refactored recursively.
            if (clipboardService.isExcluded(lState.getProxyReference()))
            {
               it.remove();
            }
            // if we deleted the object, it is no longer necessary to refactor it
            else
            {
               lState.refactor(clipboardService);
            }
         }
      }
      if ( mMethods != null )
      {
         // this collection could be modified during iteration, thus explicit iterator traversal required
         StateCollection collection = mMethods;
         for (Iterator it = collection.iterator(); it.hasNext(); )
         {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            // Same exclusion rule as for events: excluded method states are removed, and the rest
            // are refactored.
            if (clipboardService.isExcluded(lState.getProxyReference()))
            {
               it.remove();
            }
            // if we deleted the object, it is no longer necessary to refactor it
            else
            {
               lState.refactor(clipboardService);
            }
         }
      }
   }
   
   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
      // Children are handled first, then the super class reference.
      super.refactorInnerReferences(innerObjectKeys, clipboardService);
      if ( mEvents != null )
      {
         OrderedStateCollection collection = mEvents;
         for (Iterator it = collection.iterator(); it.hasNext(); )
         {
            ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
         }
      }
      if ( mMethods != null )
      {
         StateCollection collection = mMethods;
         for (Iterator it = collection.iterator(); it.hasNext(); )
         {
            ((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
         }
      }
      if ( ( mSuperClassRef != null ) )
      {
         // An excluded super class is dropped. Otherwise it is rewritten only when its reference
         // string is one of innerObjectKeys, so a super class outside the copied set keeps
         // pointing at its original target.
         if (clipboardService.isExcluded(mSuperClassRef))
         {
            mSuperClassRef = null;
         }
         else 
         {
            if (innerObjectKeys.contains(mSuperClassRef.toReferenceString()))
            {
               mSuperClassRef = clipboardService.refactor(mSuperClassRef);
            }
         }
      }
   }


   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
      if (super._hasReferencesToRefactor(oldReference))
      {
         return true;
      }
      else
      {
         // This is a prefix match: a super class reference whose string begins with the old
         // reference's string counts, not only an exact match.
         if ( mSuperClassRef != null && mSuperClassRef.toReferenceString().startsWith(oldReference.toReferenceString()) )
            return true;
      }
      return false;
   }

   public void refactorReferences(RefactoringService refactoringService)
   {
      super.refactorReferences(refactoringService);
      if ( mSuperClassRef != null )
      {
         // The service's result replaces the stored reference, whether or not it differs.
         mSuperClassRef = refactoringService.refactor(mSuperClassRef);
      }
   }

   public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
   {
      // Only the relation named "SuperClass" is handled here; every other relation goes to the
      // superclass.
      if( relation.getName().equals("SuperClass") )
      {
            mSuperClassRef = reference;
      }
      else
         super.setReferenceVariable(relation, reference);

   }

   public MetamodelCollection getReferenceCollection(Relation relation)
   {
      // Adds nothing to the superclass answer; a null from super is returned as null.
      MetamodelCollection lCollection = super.getReferenceCollection(relation);

      if( lCollection != null )
         return lCollection;
      return null;
   }

   public boolean hasReference(Relation relation)
   {
      boolean result = super.hasReference(relation);

      if (result)
         return true;
      return false;
   }


   /**
    * Setting any value, false included, marks the flag as explicitly set.
    */
   void setAbstract(boolean value)
   {
      mAbstract = value;
      mHasAbstract = true;
   }

   boolean getAbstract()
   {
      return mAbstract;
   }

   boolean hasAbstract()
   {
      return mHasAbstract;
   }

   ReferenceManager.Reference getSuperClass()
   {
      return mSuperClassRef;
   }

   /**
    * Accepts null, which clears the super class reference.
    */
   void setSuperClass(ReferenceManager.Reference reference)
   {
         mSuperClassRef = reference;
   }

   public void setProperty(String propertyName, Object value)
   {
      if( propertyName.equals("abstract") )
      {
            // The value must be a String. It is parsed with Boolean(String), so only "true" in any
            // letter case gives true; any other text, or null, gives false.
            setAbstract(new Boolean((String)value).booleanValue());
      }
      else if( propertyName.equals("name") )
         {
            setName((String) value);
         }
    else
           super.setProperty(propertyName, value);
   }

   public void addData( String roleName, Object data )
   {
      // Unrecognized data is stored aside by role before any role name is matched. Events and
      // Methods create their collection on demand, and SuperClass expects a
      // ReferenceManager.Reference.
      if( data instanceof UnrecognizedState )
      {
         addUnrecognizedData(roleName, data);
         return;
      }
      if( roleName.equals("Events") )
         getEventsCollection().add(data);
      else if( roleName.equals("Methods") )
         getMethodsCollection().add(data);
      else if( roleName.equals("SuperClass") )
            setSuperClass((ReferenceManager.Reference)data);
        else
           super.addData(roleName, data);
   }

}
