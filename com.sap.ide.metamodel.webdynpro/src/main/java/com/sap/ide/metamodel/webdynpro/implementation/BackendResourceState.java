package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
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
import com.sap.ide.metamodel.webdynpro.enums.BackendResourceTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * State object for a backend resource; holds entity name, namespace, node name, a type defaulting
 * to "BO_NODE", and an ordered list of nested operation states.
 */
class BackendResourceState extends CommonDevelopmentObjectState
{


   private String mEntityName = null;
   private boolean mHasEntityName = false;
   private String mNameSpace = null;
   private boolean mHasNameSpace = false;
   private String mNodeName = null;
   private boolean mHasNodeName = false;
   private String mType = "BO_NODE" ;
   private boolean mHasType = false;
   /**
    * Created lazily; null means no used operation has been added, which hasUsedOperation() relies
    * on.
    */
   private OrderedStateCollection mUsedOperations = null; 

   OrderedStateCollection  getUsedOperationsCollection()
   {
      if( mUsedOperations == null )
      {
         mUsedOperations = new OrderedStateCollection();
      }
      return mUsedOperations;
   }
   
   /**
    * Reports whether the collection exists, not whether it holds elements; after
    * getUsedOperationsCollection() it is true even when empty.
    */
   boolean hasUsedOperation()
   {
      return mUsedOperations != null;
   }
   
   /**
    * Dropping the reference also resets hasUsedOperation() to false.
    */
   void freeUsedOperationsCollection()
   {
      mUsedOperations = null;
   }

   /**
   * Compares the state to a given state. 
   * 
   * @see #compareTo
   *
   */
   public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
   {
      if ( !super.isEqualTo( object, isRootObject ) )
      {
         return false;
      }
      BackendResourceState  lState = (BackendResourceState) object;
      // Only the four properties are compared; the used operations take no part in equality at
      // this level.
      if ( !String.valueOf( mEntityName ).equals( String.valueOf( lState.mEntityName ) ) )
      {
         return false;
      }
      if ( !String.valueOf( mNameSpace ).equals( String.valueOf( lState.mNameSpace ) ) )
      {
         return false;
      }
      if ( !String.valueOf( mNodeName ).equals( String.valueOf( lState.mNodeName ) ) )
      {
         return false;
      }
      if ( !String.valueOf( mType ).equals( String.valueOf( lState.mType ) ) )
      {
         return false;
      }
      return true;
   }

   /**
   * Compares the state to a given state. 
   * Adds all compare relevant data of the current state that is not equal to the 
   * given state to the compare service.
   * 
   * @see #isEqualTo
   *
   */
   public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
   {
      super.compareTo( sourceObject, object, compareService, isRootObject );
      BackendResourceState lState = (BackendResourceState) object;
      if ( ! String.valueOf( mEntityName ).equals( String.valueOf( lState.mEntityName ) ) )
      {
         compareService.addPropertyDelta( sourceObject, "entityName", lState.mEntityName );
      }
      if ( ! String.valueOf( mNameSpace ).equals( String.valueOf( lState.mNameSpace ) ) )
      {
         compareService.addPropertyDelta( sourceObject, "nameSpace", lState.mNameSpace );
      }
      if ( ! String.valueOf( mNodeName ).equals( String.valueOf( lState.mNodeName ) ) )
      {
         compareService.addPropertyDelta( sourceObject, "nodeName", lState.mNodeName );
      }
      if ( ! String.valueOf( mType ).equals( String.valueOf( lState.mType ) ) )
      {
         // The delta carries the enum value for the other state's type; the string deltas above
         // may carry null.
         compareService.addPropertyDelta( sourceObject, "type", BackendResourceTypeEnum.valueOf( lState.mType ) );
      }
      return;
   }

   /**
   *  Creates a copy of the current state. 
   *
   */
   public Object clone() throws CloneNotSupportedException
   {
      BackendResourceState  lState = (BackendResourceState) super.clone();
      // super.clone() copies the collection reference; a new collection with cloned operation
      // states keeps the copy from sharing nested states with the original.
      if ( mUsedOperations != null )
      {
         lState.mUsedOperations = new OrderedStateCollection();
         Iterator it = mUsedOperations.iterator();
         while ( it.hasNext() )
         {
            // Every element is assumed to be a BackendOperationState; another element type fails
            // with ClassCastException.
            lState.mUsedOperations.add( ((BackendOperationState) it.next()).clone() );
         }
      }
      return lState;
   }
   /**
    *  Removes external references to other sources from the state and its used operations.
   */
   public void removeExternalReferences( ArrayList innerObjectKeys )
   {
      super.removeExternalReferences( innerObjectKeys );
      // Each nested operation state is cleaned with the same inner keys, so references among
      // objects copied together stay intact.
      if ( mUsedOperations != null )
      {
         Iterator it = mUsedOperations.iterator();
         while( it.hasNext() )
         {
            ((DevelopmentObjectState) it.next()).removeExternalReferences( innerObjectKeys );
         }
      }
   }
   /**
    *  Renames the state according to the clipboard service if it has a proxy reference, 
       drops excluded used operations and refactors the remaining ones. 
    */
   public void refactor( ClipboardService clipboardService )
   {
      // The proxy reference is cleared after renaming so that a repeated refactor does not rename
      // again.
      if( mProxyRef != null )
      {
         setName( clipboardService.getNewName( mProxyRef ) );
         mProxyRef = null;
      }
      super.refactor( clipboardService );
      Iterator it;
      if ( mUsedOperations != null )
      {
         it = mUsedOperations.iterator();
         while( it.hasNext() )
         {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // Operations whose proxy reference is excluded by the clipboard are removed through
            // the iterator, which avoids modifying the collection while iterating it; only the
            // remaining ones are refactored.
            if( clipboardService.isExcluded( lState.getProxyReference() ) )
            {
               it.remove();
            }
            else
            {
               lState.refactor( clipboardService);
            }
         }
      }
   }
   /**
    *  Replaces all inner references of the state and its used operations during refactoring. 
    */
   public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService )
   {
      super.refactorInnerReferences( innerObjectKeys, clipboardService );
      // The same inner keys and clipboard service are passed down so nested operations are
      // rewritten together with this state.
      if ( mUsedOperations != null )
      {
         Iterator it = mUsedOperations.iterator();
         while( it.hasNext() )
         {
            ((DevelopmentObjectState) it.next()).refactorInnerReferences( innerObjectKeys, clipboardService );
         }
      }
   }
   /**
    *  Checks for the given old reference (before refactoring) whether to references in the state
       must be changed to the new target.
    */
   public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
   {
      if ( super._hasReferencesToRefactor( oldReference ) ) return true;
      return false;
   }
   /**
    *  Replaces the references according to a given service.
    */
   public void refactorReferences( RefactoringService refactoringService )
   {
      super.refactorReferences( refactoringService );
   }
   /**
    *  Returns a collection of reference objects stored in the state object with this name.
    * 
    *  @param relation the name of the reference.
    *  @return a collection of reference objects or null.
    */
   public MetamodelCollection getReferenceCollection( Relation relation )
   {
      MetamodelCollection lCollection = super.getReferenceCollection( relation );
      // No own relations are added, so the result is always the superclass result, null included.
      if( lCollection != null ) return lCollection;
      return null;
   }
   /**
    *  Checks whether in the state object this reference is contained.
    * 
    *  @param relation the name of the reference to ask for.
    */
   public boolean hasReference( Relation relation )
   {
      boolean result = super.hasReference( relation );
      if ( result ) return true;
      return false;
   }
   // setter, getter and unsetter for attributes
   /**
    *  Sets the value of the property entityName.
    */
   void setEntityName( String value )
   {
      // Null means "unset", so the presence flag drops back to false instead of recording a null
      // value.
      if ( value == null ) 
      {
         unsetEntityName();
      }
      else
      {
         mEntityName = value;
         mHasEntityName = true;
      }
   }
   /**
    *  Gets the value of the property entityName.
    */
   String getEntityName()
   {
      return  mEntityName;
   }
   /**
    *  Returns true if the property entityName is set.
    */
   boolean hasEntityName()
   {
      return mHasEntityName;
   }
   /**
    *  Unsets the value of the property entityName.
    */
   void unsetEntityName()
   {
      mEntityName = null;
      mHasEntityName = false;
   }
   /**
    *  Sets the value of the property nameSpace.
    */
   void setNameSpace( String value )
   {
      if ( value == null ) 
      {
         unsetNameSpace();
      }
      else
      {
         mNameSpace = value;
         mHasNameSpace = true;
      }
   }
   /**
    *  Gets the value of the property nameSpace.
    */
   String getNameSpace()
   {
      return  mNameSpace;
   }
   /**
    *  Returns true if the property nameSpace is set.
    */
   boolean hasNameSpace()
   {
      return mHasNameSpace;
   }
   /**
    *  Unsets the value of the property nameSpace.
    */
   void unsetNameSpace()
   {
      mNameSpace = null;
      mHasNameSpace = false;
   }
   /**
    *  Sets the value of the property nodeName.
    */
   void setNodeName( String value )
   {
      if ( value == null ) 
      {
         unsetNodeName();
      }
      else
      {
         mNodeName = value;
         mHasNodeName = true;
      }
   }
   /**
    *  Gets the value of the property nodeName.
    */
   String getNodeName()
   {
      return  mNodeName;
   }
   /**
    *  Returns true if the property nodeName is set.
    */
   boolean hasNodeName()
   {
      return mHasNodeName;
   }
   /**
    *  Unsets the value of the property nodeName.
    */
   void unsetNodeName()
   {
      mNodeName = null;
      mHasNodeName = false;
   }
   /**
    *  Sets the value of the property type.
    */
   void setType( String value )
   {
      // Unlike the other setters, null is stored as is and still marks the type as set.
      mType = value;
      mHasType = true;
   }
   /**
    *  Gets the value of the property type.
    */
   String getType()
   {
      return mType;
   }
   /**
    *  Returns true if the property type is set.
    */
   boolean hasType()
   {
      return mHasType;
   }
   // setProperty-Method for all set-operations
   /**
    *  Sets the property-value attributed by given propertyName to value.
    */
   public void setProperty( String propertyName, Object value )
   {
      if( propertyName.equals( "entityName" ) )
      {
         setEntityName( (String) value );
      }
      else if( propertyName.equals( "name" ) )
      {
         setName( (String) value );
      }
      else if ( propertyName.equals( "nameSpace" ) )
      {
         setNameSpace ( (String) value );
      }
      else if ( propertyName.equals( "nodeName" ) )
      {
         setNodeName ( (String) value );
      }
      else if ( propertyName.equals( "type" ) )
      {
         // A type string that valueOf does not map to an enum value leaves the current type
         // untouched without any error.
         if ( BackendResourceTypeEnum.valueOf( (String) value ) != null )
         {
            setType ( (String) value );
         }
      }
      else
      {
         super.setProperty( propertyName, value );
      }
   }
   /**
   *  Adds data for the given role to the state object; used within the 
      implementation layer to collect and parse data into the state objects.
   *
   */
   public void addData ( String roleName, Object data )
   {
      if( data instanceof UnrecognizedState )
      {
         // Unrecognized data is checked first, so it is kept aside even when its role is
         // "UsedOperations".
         addUnrecognizedData( roleName, data );
      }
      else if( roleName.equals( "UsedOperations" ) )
      {
         // Data under this role goes into the lazily created collection in arrival order; later
         // calls to clone and refactor treat these entries as operation states.
         getUsedOperationsCollection().add( data );
      }
      else
      {
         super.addData ( roleName, data );
      }
   }
}
