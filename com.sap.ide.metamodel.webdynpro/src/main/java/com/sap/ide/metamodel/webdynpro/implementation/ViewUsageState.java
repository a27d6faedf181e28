package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/*
 * State of a view usage: holds the virtual attribute "id" and the direct
 * associations "ComponentUsage" and "DefaultInboundPlug".
 */
class ViewUsageState extends ViewsetHierarchyNodeState
{
   //-- Virtual Attributes -----------------------------------------------//
   
   private String mId = null; 
   private boolean mHasId = false; 
   
   //-- DirectAssociations -----------------------------------------------//
   private ReferenceManager.Reference mComponentUsageRef = null;
   private ReferenceManager.Reference mDefaultInboundPlugRef = null;
      
   //-- methods ----------------------------------------------------------//
   
   /*
    * Used for model comparison.
    */
   public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
   {
      if ( !super.isEqualTo( object, isRootObject ) )
      { 
         return false;
      }
      
      // The cast assumes the superclass check has already confirmed the other state has the same
      // type; another state class would throw ClassCastException here.
      ViewUsageState other = ( ViewUsageState ) object;
      
        // String.valueOf maps a null id to "null", so two unset ids compare equal, and an unset id
        // differs from any real value except the literal text "null".
        if ( !( String.valueOf( mId ).equals( String.valueOf( other.mId ) ) ) ) return false;
      
      return true;
   }

   /*
    * Used for model comparison.
    */
   public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
   {
      super.compareTo( sourceObject, object, compareService, isRootObject );
      ViewUsageState other = ( ViewUsageState ) object;
      
        // A delta is recorded with the other side's value, which may be null when the other id is
        // unset; the same "null" string rule as in isEqualTo decides whether a delta is added.
        if ( !( String.valueOf( mId ).equals( String.valueOf( other.mId ) ) ) ) compareService.addPropertyDelta( sourceObject, "id", other.mId );
      
   }

   
   /*
    * Used for copy and paste service.
    */
   public Object clone() throws CloneNotSupportedException
   {
      // No field is copied here, so the id and both references come over only as the shallow copy
      // that Object.clone makes; the copy shares the same Reference objects as the original.
      ViewUsageState copy = ( ViewUsageState ) super.clone();
      
      return copy;
   }
   
   /**
    * Removes references to objects that do not belong to the extracted development change.
    */
   public void removeExternalReferences( ArrayList/*<Key>*/ innerObjectKeys )
   {
      super.removeExternalReferences( innerObjectKeys );
      
   }

   /**
    * Refactors the object recursively as follows.
    * <ul><li>Refactors the name according to the entries in the clipboard service.</li>
    *     <li>Refactors referenced objects by calling their "refactor" methods.</li>
    * </ul>
    */
   public void refactor( ClipboardService clipboardService )
   {
       // The proxy reference is used once: the name is taken from the clipboard mapping and the
       // proxy is then cleared, so a second refactor call keeps that name.
       if ( mProxyRef != null )
      {   
         setName( clipboardService.getNewName( mProxyRef ) );
         mProxyRef = null;
      }
       
       super.refactor( clipboardService );   
   }

   /**
     * Refactors the stored direct association references; references to excluded objects are removed.
     */
   public void refactorInnerReferences( ArrayList/*<String>*/ innerObjectKeys, ClipboardService clipboardService )
   {
      super.refactorInnerReferences( innerObjectKeys, clipboardService );
      // Direct associations should be refactored correspondingly recursively.
      
      if ( mComponentUsageRef != null )
      {
         // Exclusion is checked before the inner-key test, so an excluded target is dropped even
         // when its key is also in innerObjectKeys.
         if ( clipboardService.isExcluded( mComponentUsageRef ) )
         {
            // Remove reference to object that does not belong to the extracted development change.
            mComponentUsageRef = null;
         }
         else if ( innerObjectKeys.contains( mComponentUsageRef.toReferenceString() ) )
         {
            // Only targets inside the copied set are remapped; a reference to an outside object
            // that is not excluded is kept unchanged.
            mComponentUsageRef = clipboardService.refactor( mComponentUsageRef );
         }
      }
      if ( mDefaultInboundPlugRef != null )
      {
         if ( clipboardService.isExcluded( mDefaultInboundPlugRef ) )
         {
            // Remove reference to object that does not belong to the extracted development change.
            mDefaultInboundPlugRef = null;
         }
         else if ( innerObjectKeys.contains( mDefaultInboundPlugRef.toReferenceString() ) )
         {
            mDefaultInboundPlugRef = clipboardService.refactor( mDefaultInboundPlugRef );
         }
      }
   }

    /**
     * Returns true if the reference refers to an object that is a direct or indirect child of a refactored object.
     */
    public boolean _hasReferencesToRefactor( ReferenceManager.Reference oldReference )
    {
      if ( super._hasReferencesToRefactor( oldReference ) )
      {
         return true;
      }

      if ( mComponentUsageRef != null )
      {
         // This is a prefix match on the reference strings, so a reference to a child of the old
         // object also counts, not only an exact match.
         if ( mComponentUsageRef.toReferenceString().startsWith( oldReference.toReferenceString() ) )
         {
            return true;
         }
      }
      if ( mDefaultInboundPlugRef != null )
      {
         if ( mDefaultInboundPlugRef.toReferenceString().startsWith( oldReference.toReferenceString() ) )
         {
            return true;
         }
      }
      
      return false;
    }


    /**
     * Does the reference refactoring, i.e. refactors the references which target at the object itself or its direct or indirect children.
     */
    public void refactorReferences( RefactoringService refactoringService )
    {
      super.refactorReferences( refactoringService );
      
      // Direct associations should be refactored correspondingly.
      if ( mComponentUsageRef != null )
      {
         // Both references are passed to the service without a prefix check here; the service
         // decides whether each one changes.
         mComponentUsageRef = refactoringService.refactor( mComponentUsageRef );
      }
      if ( mDefaultInboundPlugRef != null )
      {
         mDefaultInboundPlugRef = refactoringService.refactor( mDefaultInboundPlugRef );
      }
    }
   
   /**
    * Used to set references on newly created objects. Stores the reference to direct- and inner associations when the object is known.
    */   
  public void
  setReferenceVariable( Relation relation, ReferenceManager.Reference reference )
   {
      // Relation names are matched exactly and are case sensitive; any other name is handled by
      // the superclass.
      if ( relation.getName().equals( "ComponentUsage" ) )
      {
         mComponentUsageRef = reference;
      }
      else if ( relation.getName().equals( "DefaultInboundPlug" ) )
      {
         mDefaultInboundPlugRef = reference;
      }
      else
      {
         super.setReferenceVariable( relation, reference );
      }
   }   


   /**
    * Returns the collection that contains objects of the associated type.
    */
   public MetamodelCollection
   getReferenceCollection( Relation relation )
   {
      MetamodelCollection collection = super.getReferenceCollection( relation );
      if ( collection != null )
      {
         return collection;
      }
      return null;
   }

   
   /**
    * Returns true if the object has a child object of a direct association. 
    */   
  public boolean
  hasReference( Relation relation )
   {
      boolean result = super.hasReference( relation );
   	if ( result )
   	{
   	   return true;
   	}
      
   	return false;
   }   
   
   void setId( String value )
      {
         // A null value means unset and clears the flag, so hasId stays true only while mId holds
         // a non-null string.
         if( value == null )
         {
            unsetId();
            return;
         }
   		mId = value;
         mHasId = true;
      }
      
   String getId()
      {
         return mId;
      }
      
   boolean hasId()
      {
         return mHasId;
      }
      
   void unsetId()
      {
         mId = null;
         mHasId = false;
      }
      
   ReferenceManager.Reference getComponentUsage()
      {
         return mComponentUsageRef;
      }
      
   void setComponentUsage( ReferenceManager.Reference reference )
      {
         mComponentUsageRef = reference;
      }
        
   ReferenceManager.Reference getDefaultInboundPlug()
      {
         return mDefaultInboundPlugRef;
      }
      
   void setDefaultInboundPlug( ReferenceManager.Reference reference )
      {
         mDefaultInboundPlugRef = reference;
      }
        
   

  public void
  setProperty( String propertyName, Object value )
   {
      if ( propertyName.equals( "id" ) )
      {
         // A non-String value throws ClassCastException here; null passes the cast and unsets the
         // id.
         setId( ( String ) value );
      }
         else
   	{
      	super.setProperty( propertyName, value );
   	}
   }
      
  /*
   * Implementation of "addData" used for all states that store raw data.   
   * Sets the raw textual as well as the raw reference data on the object.
   */
  public void addData( String roleName, Object data )
   {
      // Unrecognized data is checked first so that it is stored raw even under the
      // "ComponentUsage" or "DefaultInboundPlug" role names.
      if ( data instanceof UnrecognizedState )
      {
      	addUnrecognizedData( roleName, data );
      } 
      else if ( roleName.equals( "ComponentUsage" ) )
         {
            // Data for this role must be a Reference; any other type throws ClassCastException.
            setComponentUsage( ( ReferenceManager.Reference ) data );
         }  
      else if ( roleName.equals( "DefaultInboundPlug" ) )
         {
            setDefaultInboundPlug( ( ReferenceManager.Reference ) data );
         } 
      else  
   	{
         super.addData( roleName, data ); 
   	}
   }
   
}
