/*
 * Holds the state of a VCL config relation: an ordered collection of aggregated element states and
 * an ordered collection of references, both created on first access and freeable back to null.
 * clone, removeExternalReferences, refactor and refactorInnerReferences pass through the
 * aggregated states, and the methods that change references rebuild the reference collection in a
 * new list. Loading goes through setProperty for "name" and addData for the two roles, and the
 * dynamic interface exposes the references only under the relation "ReferencedObjects". Null in
 * either field means no collection yet, and each method checks for that before using it.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedReferenceCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class VCLConfigRelationState extends DevelopmentObjectState
  {
  // AggregationStates
  private OrderedStateCollection mAggregatedObjects = null;

  // References
  private OrderedReferenceCollectionImpl mReferencedObjectRefs = null;

  /********************************* "Getter"/"Setter" *****************************************/
  /*=========================================
   Aggregation: AggregatedObjects
  ==========================================*/

  /**
   * returns the aggregated states, creating the collection on first access
   */
  OrderedStateCollection getAggregatedObjectsCollection()
    {
    if( mAggregatedObjects == null )
      {
      mAggregatedObjects = new OrderedStateCollection();
      }
    return mAggregatedObjects;
    }



  /**
   * True once the aggregated collection has been created, even if it is empty; false after
   * freeAggregatedObjectsCollection.
   */
  boolean hasAssociatedObject()
    {
    return mAggregatedObjects != null;
    }



  /**
   * Resets to null so the next getter call creates a fresh empty collection.
   */
  void freeAggregatedObjectsCollection()
    {
    mAggregatedObjects = null;
    }

  /*=========================================
   Association: ReferencedObjects
  ==========================================*/

  OrderedReferenceCollectionImpl getReferencedObjectsCollection()
    {
    if( mReferencedObjectRefs == null )
      {
      mReferencedObjectRefs = new OrderedReferenceCollectionImpl();
      }
    return mReferencedObjectRefs;
    }



  /**
   * Reports that the reference collection exists, not that it holds any references.
   */
  boolean hasReferencedObject()
    {
    return mReferencedObjectRefs != null;
    }



  void freeReferencedObjectsCollection()
    {
    mReferencedObjectRefs = null;
    }



  public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
    {
    if( !super.isEqualTo( object, isRootObject ) )
      {
      return false;
      }

    return true;
    }



  public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
    {
    }



  public Object clone() throws CloneNotSupportedException
    {
    VCLConfigRelationState lState = (VCLConfigRelationState) super.clone();
    // clone all aggregated elements
    if( mAggregatedObjects != null )
      {
      // A new collection with each element cloned, so the copy does not share the collection or
      // the element states with the original.
      lState.mAggregatedObjects = new OrderedStateCollection();
      for( Iterator it = mAggregatedObjects.iterator(); it.hasNext(); )
        {
        // Assumes every aggregated entry is an ElementState; another type fails the cast.
        lState.mAggregatedObjects.add( ( (ElementState) it.next() ).clone() );
        }
      }
    // clone all references
    if( mReferencedObjectRefs != null )
      {
      lState.mReferencedObjectRefs = (OrderedReferenceCollectionImpl) mReferencedObjectRefs.clone();
      }
    return lState;
    }



  /**
   * Remove all external references
   */

  public void removeExternalReferences( ArrayList innerObjectKeys )
    {
    // ask aggregated elements
    if( mAggregatedObjects != null )
      {
      for( Iterator it = mAggregatedObjects.iterator(); it.hasNext(); )
        {
        ( (DevelopmentObjectState) it.next() ).removeExternalReferences( innerObjectKeys );
        }
      }
    // keep only unresolvable references and references to objects that are copied together
    if( mReferencedObjectRefs != null )
      {
      // Builds a new list instead of removing in place; entries keep their order. E.g. [U
      // unresolvable, A inner, X outside] becomes [U, A].
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      for( Iterator it = mReferencedObjectRefs.iterator(); it.hasNext(); )
        {
        Reference lReference = (Reference) it.next();
        if( lReference instanceof UnresolvableReference || innerObjectKeys.contains( lReference.toReferenceString() ) )
          {
          lCollection.add( lReference );
          }
        }
      mReferencedObjectRefs = lCollection;
      }
    }



  public void refactor( ClipboardService clipboardService )
    {
    // Renames this object first, then clears the proxy reference so the rename is not repeated.
    if( mProxyRef != null )
      {
      setName( clipboardService.getNewName( mProxyRef ) );
      mProxyRef = null;
      }
    // ask aggregated elements
    if( mAggregatedObjects != null )
      {
      for( Iterator it = mAggregatedObjects.iterator(); it.hasNext(); )
        {
        DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
        // check if aggregated element is excluded
        if( clipboardService.isExcluded( lState.getProxyReference() ) )
          {
          // remove aggregated element
          it.remove();
          }
        else
          {
          lState.refactor( clipboardService );
          }
        }
      }
    }



  /**
   * refactors this development objects references
   * also calls refactorInnerReferences() of all aggregated states
   */
  public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService )
    {
    // ask aggregated elements
    if( mAggregatedObjects != null )
      {
      // Children are handled first, then this object's own references.
      for( Iterator it = mAggregatedObjects.iterator(); it.hasNext(); )
        {
        ( (DevelopmentObjectState) it.next() ).refactorInnerReferences( innerObjectKeys, clipboardService );
        }
      }
    if( mReferencedObjectRefs != null )
      {
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      for( Iterator it = mReferencedObjectRefs.iterator(); it.hasNext(); )
        {
        Reference lReference = (Reference) it.next();
        // An excluded reference is dropped even if it is also an inner key. E.g. [A excluded, B
        // inner, C] gives [B refactored, C], order kept.
        if( clipboardService.isExcluded( lReference ) )
          {
          continue;
          }
        else if( innerObjectKeys.contains( lReference.toReferenceString() ) )
          {
          lReference = clipboardService.refactor( lReference );
          }
        lCollection.add( lReference );
        }
      mReferencedObjectRefs = lCollection;
      }
    }



  public boolean _hasReferencesToRefactor( Reference oldReference )
    {
    if( mReferencedObjectRefs != null )
      {
      for( Iterator it = mReferencedObjectRefs.iterator(); it.hasNext(); )
        {
        Reference lReference = (Reference) it.next();
        // A prefix match, so any reference whose string begins with the old reference's string
        // counts; the aggregated children are not searched.
        if( lReference.toReferenceString().startsWith( oldReference.toReferenceString() ) )
          {
          return true;
          }
        }
      }

    return false;
    }



  public void refactorReferences( RefactoringService refactoringService )
    {
    if( mReferencedObjectRefs != null )
      {
      OrderedReferenceCollectionImpl lCollection = new OrderedReferenceCollectionImpl();
      for( Iterator it = mReferencedObjectRefs.iterator(); it.hasNext(); )
        {
        // Every reference is passed through the refactoring service and the list keeps its order;
        // the aggregated children are not visited here.
        lCollection.add( refactoringService.refactor( (Reference) it.next() ) );
        }
      mReferencedObjectRefs = lCollection;
      }
    }



  /********************* support for dynamic interface ***************************************/

  public MetamodelCollection getReferenceCollection( Relation relation )
    {
    // Other relations get null, not an empty collection, and this call creates the reference
    // collection if it is missing.
    if( relation.getName().equals( "ReferencedObjects" ) )
      {
      return getReferencedObjectsCollection();
      }
    else
      {
      return null;
      }
    }



  public boolean hasReference( Relation relation )
    {
    if( relation.getName().equals( "ReferencedObjects" ) )
      {
      // True only once the collection exists, even when empty; other relations always report
      // false.
      return mReferencedObjectRefs != null;
      }
    else
      {
      return false;
      }
    }

  /*=========================================
   Attribute: name
  ==========================================*/
  /*
   * @see DevelopmentObjectState#setProperty(String, Object)
   */

  public void setProperty( String propertyName, Object value )
    {
    if( propertyName.equals( "name" ) )
      {
      setName( (String) value );
      }
    else
      {
      super.setProperty( propertyName, value );
      }
    }



  public void addData( String roleName, Object data )
    {
    if( data instanceof UnrecognizedState )
      {
      // Unrecognized data is stored as such whatever the role, ahead of the role checks.
      addUnrecognizedData( roleName, data );
      }
    else if( roleName.equals( "AggregatedObjects" ) )
      {
      // The data is added as it is, with no type check; later loops cast it to
      // DevelopmentObjectState or ElementState.
      getAggregatedObjectsCollection().add( data );
      }
    else if( roleName.equals( "ReferencedObjects" ) )
      {
      // Expected to be a Reference, since the reference loops cast each entry to that type.
      getReferencedObjectsCollection().add( data );
      }
    else
      {
      super.addData( roleName, data );
      }
    }

  } // end of base class
