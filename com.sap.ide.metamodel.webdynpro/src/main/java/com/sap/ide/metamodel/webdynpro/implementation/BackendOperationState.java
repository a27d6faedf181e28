package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.BackendOperationTypeEnum;

import java.util.ArrayList;

/**
 * State object for a backend operation; holds the optional operation name and a type string that
 * defaults to "ACTION" until set.
 */
class BackendOperationState extends CommonDevelopmentObjectState
{


   private String mOperationName = null;
   private boolean mHasOperationName = false;
   /**
    * The type is never null by default, but hasType() stays false until setType is called, so the
    * default counts as unset while still taking part in comparisons.
    */
   private String mType = "ACTION" ;
   private boolean mHasType = false;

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
      BackendOperationState  lState = (BackendOperationState) object;
      // String.valueOf maps null to "null", so two unset names compare equal and an unset name
      // never throws here.
      if ( !String.valueOf( mOperationName ).equals( String.valueOf( lState.mOperationName ) ) )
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
      // The cast assumes the caller passes a state of the same class; any other state type fails
      // with ClassCastException.
      BackendOperationState lState = (BackendOperationState) object;
      if ( ! String.valueOf( mOperationName ).equals( String.valueOf( lState.mOperationName ) ) )
      {
         compareService.addPropertyDelta( sourceObject, "operationName", lState.mOperationName );
      }
      if ( ! String.valueOf( mType ).equals( String.valueOf( lState.mType ) ) )
      {
         // The delta carries the enum value for the other state's type rather than the raw string;
         // the name delta above carries the raw string, which may be null.
         compareService.addPropertyDelta( sourceObject, "type", BackendOperationTypeEnum.valueOf( lState.mType ) );
      }
      return;
   }

   /**
   *  Creates a copy of the current state. 
   *
   */
   public Object clone() throws CloneNotSupportedException
   {
      // No fields need deep copying here: the strings are immutable and there is no nested
      // collection.
      return (BackendOperationState) super.clone();
   }
   /**
    *  Removes external references to other sources from the state.
   */
   public void removeExternalReferences( ArrayList innerObjectKeys )
   {
      super.removeExternalReferences( innerObjectKeys );
   }
   /**
    *  Renames the state according to the clipboard service if it has a proxy reference. 
    */
   public void refactor( ClipboardService clipboardService )
   {
      // The proxy reference is cleared after renaming so that a second refactor call does not
      // rename again.
      if( mProxyRef != null )
      {
         setName( clipboardService.getNewName( mProxyRef ) );
         mProxyRef = null;
      }
      super.refactor( clipboardService );
   }
   /**
    *  Replaces all inner references during refactoring. 
    */
   public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService )
   {
      super.refactorInnerReferences( innerObjectKeys, clipboardService );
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
   // setter, getter and unsetter for attributes
   /**
    *  Sets the value of the property operationName.
    */
   void setOperationName( String value )
   {
      // Null means "unset", so the presence flag drops back to false instead of recording a null
      // value.
      if ( value == null ) 
      {
         unsetOperationName();
      }
      else
      {
         mOperationName = value;
         mHasOperationName = true;
      }
   }
   /**
    *  Gets the value of the property operationName.
    */
   String getOperationName()
   {
      return  mOperationName;
   }
   /**
    *  Returns true if the property operationName is set.
    */
   boolean hasOperationName()
   {
      return mHasOperationName;
   }
   /**
    *  Unsets the value of the property operationName.
    */
   void unsetOperationName()
   {
      mOperationName = null;
      mHasOperationName = false;
   }
   /**
    *  Sets the value of the property type.
    */
   void setType( String value )
   {
      // Unlike setOperationName, null is stored as is and still marks the type as set.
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
      if( propertyName.equals( "name" ) )
      {
         setName( (String) value );
      }
      else if ( propertyName.equals( "operationName" ) )
      {
         setOperationName ( (String) value );
      }
      else if ( propertyName.equals( "type" ) )
      {
         // A type string that valueOf does not map to an enum value leaves the current type
         // untouched without any error.
         if ( BackendOperationTypeEnum.valueOf( (String) value ) != null )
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
         // Unrecognized data is kept aside under its role before any other handling, so it is not
         // passed to the superclass parser.
         addUnrecognizedData( roleName, data );
      }
      else
      {
         super.addData ( roleName, data );
      }
   }
}
