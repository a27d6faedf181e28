package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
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
import java.util.Locale;

/*
 * State of a viewset definition: a main development object owning dimension,
 * simple property and view area definitions.
 */
class ViewsetDefinitionState extends CommonDevelopmentObjectState implements MainDevelopmentObjectState {

//-- PROPERTIES ------------------------------------------------------ //

private String mMetamodelRelease = null;
private String mMetamodelVersion = null;
private String mMetamodelTimestamp = null;

protected String mPackage = null;
protected String mPackageToLower = null;
private String mMasterLanguage = null;
private int mVersion = 0;

//--- Begin Association DimensionDefinitions------------------------------------------

private StateCollection mDimensionDefinitions = null;

/*
 * Returns the collection of inner objects of for this role.
 * The collection is created when the first object is added.
 */
 StateCollection getDimensionDefinitionsCollection() 
{
   // The collection is created lazily, so a getter call alone makes hasDimensionDefinition return
   // true even when the collection is empty.
   if ( mDimensionDefinitions == null )
   {
      mDimensionDefinitions = new StateCollection();
   }
   return mDimensionDefinitions;
}

/**
 * Returns true if the collection holds objects of the associated type.
 */
 boolean hasDimensionDefinition()
{
   // This is true once the collection exists, even if it holds no elements.
   return mDimensionDefinitions != null;
}  

/*
 * Removes the collection.
 */
 void freeDimensionDefinitionsCollection() 
{
   mDimensionDefinitions = null;
}
//--- End Association ------------------------------------------

//--- Begin Association SimplePropertyDefinitions------------------------------------------

private StateCollection mSimplePropertyDefinitions = null;

/*
 * Returns the collection of inner objects of for this role.
 * The collection is created when the first object is added.
 */
 StateCollection getSimplePropertyDefinitionsCollection() 
{
   if ( mSimplePropertyDefinitions == null )
   {
      mSimplePropertyDefinitions = new StateCollection();
   }
   return mSimplePropertyDefinitions;
}

/**
 * Returns true if the collection holds objects of the associated type.
 */
 boolean hasSimplePropertyDefinition()
{
   return mSimplePropertyDefinitions != null;
}  

/*
 * Removes the collection.
 */
 void freeSimplePropertyDefinitionsCollection() 
{
   mSimplePropertyDefinitions = null;
}
//--- End Association ------------------------------------------

//--- Begin Association ViewAreaDefinitions------------------------------------------

private StateCollection mViewAreaDefinitions = null;

/*
 * Returns the collection of inner objects of for this role.
 * The collection is created when the first object is added.
 */
 StateCollection getViewAreaDefinitionsCollection() 
{
   if ( mViewAreaDefinitions == null )
   {
      mViewAreaDefinitions = new StateCollection();
   }
   return mViewAreaDefinitions;
}

/**
 * Returns true if the collection holds objects of the associated type.
 */
 boolean hasViewAreaDefinition()
{
   return mViewAreaDefinitions != null;
}  

/*
 * Removes the collection.
 */
 void freeViewAreaDefinitionsCollection() 
{
   mViewAreaDefinitions = null;
}
//--- End Association ------------------------------------------

//-- METHODS ------------------------------------------------------ //

  /*
   * Used for model comparison.
   */
  public boolean 
  isEqualTo( DevelopmentObjectState object, boolean isRootObject )
  {
     if ( !super.isEqualTo( object, isRootObject ) )
     { 
        return false;
     }
     
     ViewsetDefinitionState other = ( ViewsetDefinitionState ) object;
     
     // The package is only compared for non-root objects.
     if ( !isRootObject )
     {
        // For non-root objects a null package on this side throws NullPointerException; the
        // package of the root object is left out of the comparison.
        if ( !( mPackage.equals( other.mPackage ) ) ) return false;
     }
  
     return true;
  }

  /*
   * Used for model comparison.
   */
  public void 
  compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
  {
     super.compareTo( sourceObject, object, compareService, isRootObject );
  }
  
  /*
   * Used for copy and paste service.
   */
  public Object
  clone() throws CloneNotSupportedException
  {
     // The role collections are deep-copied below so that the copy and the original never share
     // child states; super.clone alone would leave both pointing at the same collections.
     ViewsetDefinitionState copy = ( ViewsetDefinitionState ) super.clone();
     
      // Copy of roles
      if ( mDimensionDefinitions != null )
      {  
         copy.mDimensionDefinitions = new StateCollection();
         for ( Iterator it = mDimensionDefinitions.iterator(); it.hasNext(); )
         {
            // Each child is cloned separately, so later edits to the copy's children do not reach
            // the original's children.
            copy.mDimensionDefinitions.add( ( ( DimensionDefinitionState ) it.next() ).clone() );
         }   
      }
      if ( mSimplePropertyDefinitions != null )
      {  
         copy.mSimplePropertyDefinitions = new StateCollection();
         for ( Iterator it = mSimplePropertyDefinitions.iterator(); it.hasNext(); )
         {
            copy.mSimplePropertyDefinitions.add( ( ( SimplePropertyDefinitionState ) it.next() ).clone() );
         }   
      }
      if ( mViewAreaDefinitions != null )
      {  
         copy.mViewAreaDefinitions = new StateCollection();
         for ( Iterator it = mViewAreaDefinitions.iterator(); it.hasNext(); )
         {
            copy.mViewAreaDefinitions.add( ( ( ViewAreaDefinitionState ) it.next() ).clone() );
         }   
      }
      
      return copy;
  }

  /**
   * Removes references to objects that do not belong to the extracted development change.
   */
  public void
  removeExternalReferences( ArrayList/*<Key>*/ innerObjectKeys )
  {
     super.removeExternalReferences( innerObjectKeys );
      
     if ( mDimensionDefinitions != null )
     {
        for ( Iterator it = mDimensionDefinitions.iterator(); it.hasNext(); )
        {
          ( ( DevelopmentObjectState ) it.next() ).removeExternalReferences( innerObjectKeys );   
        }
     }   
      
     if ( mSimplePropertyDefinitions != null )
     {
        for ( Iterator it = mSimplePropertyDefinitions.iterator(); it.hasNext(); )
        {
          ( ( DevelopmentObjectState ) it.next() ).removeExternalReferences( innerObjectKeys );   
        }
     }   
      
     if ( mViewAreaDefinitions != null )
     {
        for ( Iterator it = mViewAreaDefinitions.iterator(); it.hasNext(); )
        {
          ( ( DevelopmentObjectState ) it.next() ).removeExternalReferences( innerObjectKeys );   
        }
     }   
      
  }

    /**
     * Refactors the object recursively as follows.
     * <ul><li>Refactors the name and package according to the entries in the clipboard service.</li>
     *     <li>Refactors inner objects by calling their "refactor" methods.</li>
     * </ul>
     */
    public void
    refactor( ClipboardService clipboardService ) 
    {
       if ( mProxyRef != null )
       {   
          setName( clipboardService.getNewName( mProxyRef ) );
          // The name and package are both taken from the proxy mapping before the proxy is
          // cleared; after that, later calls leave the name and package as they are.
          setPackage( clipboardService.getNewPackage( mProxyRef ) );
          mProxyRef = null;
       }      
      
       super.refactor( clipboardService );
       
      if ( mDimensionDefinitions != null )
      {
         for ( Iterator it = mDimensionDefinitions.iterator(); it.hasNext(); )
         {
           DevelopmentObjectState state = ( DevelopmentObjectState ) it.next();
           // Excluded children are removed through the iterator while looping, which is the only
           // removal that keeps the iteration valid; children that remain are refactored
           // recursively.
           if ( clipboardService.isExcluded( state.getProxyReference() ) )
           {
              // Remove reference to object that does not belong to the extracted development change.
              it.remove();
           }
           else
           {
              state.refactor( clipboardService );
           }
         }
      }      
      if ( mSimplePropertyDefinitions != null )
      {
         for ( Iterator it = mSimplePropertyDefinitions.iterator(); it.hasNext(); )
         {
           DevelopmentObjectState state = ( DevelopmentObjectState ) it.next();
           if ( clipboardService.isExcluded( state.getProxyReference() ) )
           {
              // Remove reference to object that does not belong to the extracted development change.
              it.remove();
           }
           else
           {
              state.refactor( clipboardService );
           }
         }
      }      
      if ( mViewAreaDefinitions != null )
      {
         for ( Iterator it = mViewAreaDefinitions.iterator(); it.hasNext(); )
         {
           DevelopmentObjectState state = ( DevelopmentObjectState ) it.next();
           if ( clipboardService.isExcluded( state.getProxyReference() ) )
           {
              // Remove reference to object that does not belong to the extracted development change.
              it.remove();
           }
           else
           {
              state.refactor( clipboardService );
           }
         }
      }      
         
    }
    
    /**
     * Calls "refactorInnerReferences" on all inner objects.
     */
     public void
     refactorInnerReferences( ArrayList/*<String>*/ innerObjectKeys, ClipboardService clipboardService ) 
     {
       super.refactorInnerReferences( innerObjectKeys, clipboardService );
      
      if ( mDimensionDefinitions != null )
      {
         for ( Iterator it = mDimensionDefinitions.iterator(); it.hasNext(); )
         {
            ( ( DevelopmentObjectState ) it.next() ).refactorInnerReferences( innerObjectKeys, clipboardService );
         }
      }      
      if ( mSimplePropertyDefinitions != null )
      {
         for ( Iterator it = mSimplePropertyDefinitions.iterator(); it.hasNext(); )
         {
            ( ( DevelopmentObjectState ) it.next() ).refactorInnerReferences( innerObjectKeys, clipboardService );
         }
      }      
      if ( mViewAreaDefinitions != null )
      {
         for ( Iterator it = mViewAreaDefinitions.iterator(); it.hasNext(); )
         {
            ( ( DevelopmentObjectState ) it.next() ).refactorInnerReferences( innerObjectKeys, clipboardService );
         }
      }      
       
     }

    /**
     * Returns true if the reference refers to an object that is a direct or indirect child of a refactored object.
     */
    public boolean
    _hasReferencesToRefactor( ReferenceManager.Reference oldReference ) 
    {
       if ( super._hasReferencesToRefactor( oldReference ) )
       {
          return true;
       }
    	
       return false;
    }

    /**
     * Does the reference refactoring, i.e. refactors the references which target at the object itself or its direct or indirect children.
     */
    public void 
    refactorReferences( RefactoringService refactoringService )
    {
       super.refactorReferences( refactoringService );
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
  

   public String
   getPackage()
   {
      return mPackage;
   }

  public String
  getPackageToLower()
  {
     if ( mPackageToLower == null )
     {
        // The lower-case package is built once and cached. The English locale keeps the result the
        // same on every default locale. A null package throws NullPointerException here.
        mPackageToLower = mPackage.toLowerCase( Locale.ENGLISH );
     }
     return mPackageToLower;
  }
  
  public void
  setPackage( String newPackage )
  {
     mPackage = newPackage;
     // The cache is reset here so the next getPackageToLower call rebuilds it from the new
     // package.
     mPackageToLower = null;
  }   
  
  public String
  getMasterLanguage()
  { 
     return mMasterLanguage;
  }
  
  public void 
  setMasterLanguage( String language )
  {
     mMasterLanguage = language;
  }
  
  public String
  _getMetamodelRelease()
  {
     return mMetamodelRelease;
  }
  
  public String
  _getMetamodelVersion()
  {
     return mMetamodelVersion;
  }

  public String
  _getMetamodelTimestamp()
  {
     return mMetamodelTimestamp;
  }
  
  public void
  setVersion( int version ) 
  {
     mVersion = version; 
  }
  
  public int
  getVersion() 
  {
     return mVersion; 
  }
  
 // a viewset definition has no parent
  public ReferenceManager.Reference getParent()
  {
    return null;
  } 
  
  /**
   * There is nothing to store, so any parent reference passed in is ignored and getParent still
   * returns null.
   */
  public void setParent( ReferenceManager.Reference parentReference )
  {
    // a viewset definition has no parent to set
  }


   /*
    * Converts the value of the property according to its type
    * and calls the setter method to store the property
    * on the state object.
    */
   public void
   setProperty( String propertyName, Object value )
   {
      if ( propertyName.equals( "mmRelease" ) )
      {
         mMetamodelRelease = (String) value;
      }
      else if ( propertyName.equals( "mmVersion" ) )
      {
         mMetamodelVersion = (String) value;
      }
      else if ( propertyName.equals( "mmTimestamp" ) )
      {
         mMetamodelTimestamp = (String) value;
      }
      else if ( propertyName.equals( "name" ) )
      {
         // The name is routed through setName rather than the superclass, so this class handles
         // the "name" key itself.
         this.setName( ( String ) value );
      }
      else if ( propertyName.equals( "package" ) )
      {
         setPackage( ( String ) value );
      }
      else if ( propertyName.equals( "masterLanguage" ) )
      {
         setMasterLanguage( ( String ) value );
      }
      else if ( propertyName.equals( "version" ) )
      {
         // The version arrives as text; a value that is not a number throws NumberFormatException,
         // and a null value fails in parseInt as well.
         setVersion( Integer.parseInt( ( String ) value ) );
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
  public void
  addData( String roleName, Object data )
   {
      // As with the other states, unrecognized data is kept raw before any role name is checked.
      if ( data instanceof UnrecognizedState )
      {
      	addUnrecognizedData( roleName, data );
      } 
      else if ( roleName.equals( "DimensionDefinitions" ) )
         {
            // Adding data creates the collection on demand, so the first element of a role brings
            // its collection into existence.
            getDimensionDefinitionsCollection().add( data );
         }  
      else if ( roleName.equals( "SimplePropertyDefinitions" ) )
         {
            getSimplePropertyDefinitionsCollection().add( data );
         }  
      else if ( roleName.equals( "ViewAreaDefinitions" ) )
         {
            getViewAreaDefinitionsCollection().add( data );
         }  
      else  
   	{
         super.addData( roleName, data );
   	}
   }  
}
