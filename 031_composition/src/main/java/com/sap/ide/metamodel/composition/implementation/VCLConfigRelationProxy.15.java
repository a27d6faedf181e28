package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy of a VCL configuration relation. Provides the operations on its
 * aggregated and referenced objects: reading, moving, adding, removing,
 * sorting, comparing and describing them.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation
{
    // Aggregated objects ========================================================
    private OrderedAggregationCollectionImpl mAggregatedObjects   = null;

    /**
     * Returns the associated object at the specified position in the collection of aggregated
     * elements for "Associated Objects".
     * Returns null if there is no such collection.
     */
    public Element getAssociatedObject( int position )
    {
        // Every public operation locks the whole metamodel, so reads and changes across all its
        // objects are serialized.
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return null;
            Element lElement = ( Element ) mAggregatedObjects.get( position );
            return lElement;
        }
    }

    /**
     * Returns all associated objects.
     *
     * @return Array of Elements.
     */
    public Element[] getAggregatedObjects()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return new Element[0];
            Element[] lResult = ( Element[] ) mAggregatedObjects.toArray( new Element[0] );
            return lResult;
        }
    }

    MetamodelOrderedCollection getAggregatedObjectsCollection()
    {
        // Created on first use, so code that adds children always gets a collection. Readers that
        // find null treat the aggregation as empty.
        if ( mAggregatedObjects == null )
        {
            mAggregatedObjects = new OrderedAggregationCollectionImpl( this, "AggregatedObjects" );
        }
        return mAggregatedObjects;
    }

    /**
     * Returns true if and only if there is an associated object with the specified name.
     */
    public boolean hasAssociatedObject( String elementName )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            Element element = getAssociatedObject( elementName );
            return ( element != null );
        }
    }

    /**
     * Returns the number of associated objects in the collection of aggregated elements for
     * attribute "Associated Objects".
     */
    public int getAssociatedObjectCount()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return 0;
            return mAggregatedObjects.size();
        }
    }

    /**
     * Returns true if this VCL configuration relation references the specified object.
     */
    public boolean hasReferencedObject( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            // A relation with no references answers false without resolving anything.
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return false;
            return _getReferencedObjects().contains( object );
        }
    }

    /**
     * Returns the position of the specified object in the collection of aggregated elements for
     * attribute "Associated Objects".
     * Returns -1 if the object belongs to a different collection.
     */
    public int getAssociatedObjectPosition( Element object )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            // Validity is checked before the empty case, so an invalid object throws even when
            // there are no children.
            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }
            if ( mAggregatedObjects == null ) return -1;
            return mAggregatedObjects.indexOf( object );
        }
    }

    /**
     * Returns the position of the specified object in the collection of referenced objects for
     * attribute "Referenced Objects".
     * Returns -1 if the object belongs to a different collection or does not exist
     */
    public int getReferencedObjectPosition( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            // An invalid object throws even when there are no references, because this check runs
            // before the empty test.
            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return -1;
            return _getReferencedObjects().indexOf( object );
        }
    }

    /**
     * Moves an associated object in a collection of aggregated elements within this object.
     */
    public void moveAssociatedObject( int fromPosition, int toPosition )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( mAggregatedObjects == null ) return;

            // Valid positions are 0 to size - 1. For example, with 3 children both positions must
            // be 0, 1 or 2.
            if ( fromPosition < 0 || fromPosition > mAggregatedObjects.size() - 1 )
            {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0" + " and " + ( mAggregatedObjects.size() - 1 )
                );
            }

            if ( toPosition < 0 || toPosition > mAggregatedObjects.size() - 1 )
            {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0" + " and " + ( mAggregatedObjects.size() - 1 )
                );
            }

            // Fetched before the move, so the moved child can be passed to the event with its old
            // and new positions.
            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) mAggregatedObjects.get( fromPosition );
            _prepareForModify();

            // The proxy collection and the state collection hold the same children in the same
            // order. Both must be moved with the same indices, or the order that is saved differs
            // from what callers read.
            mAggregatedObjects.move( fromPosition, toPosition );
            getVCLConfigRelationState().getAggregatedObjectsCollection()
                       .move(fromPosition, toPosition);

            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectMoved( "AggregatedObjects", lProxy, fromPosition, toPosition );
            }
        }
    }

    /**
     * Moves a referenced object in the collection of referenced objects within this relation.
     */
    public void moveReferencedObject( int fromPosition, int toPosition )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            MetamodelOrderedCollection lCollection = _getReferencedObjects();

            // The bounds come from the resolved list, which leaves out references that do not
            // resolve. The move itself is applied to the stored reference collection.
            if ( fromPosition < 0 || fromPosition > lCollection.size() - 1 )
            {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0" + " and " + ( lCollection.size() - 1 )
                );
            }

            if ( toPosition < 0 || toPosition > lCollection.size() - 1 )
            {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0" + " and " + ( lCollection.size() - 1 )
                );
            }

            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) lCollection.get( fromPosition );
            _prepareForModify();

            AssociationHelper.move( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                     fromPosition, toPosition
            );
            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectMoved( "ReferencedObjects", lProxy, fromPosition, toPosition );
            }
        }
    }

    /**
     * Adds a referenced object to the collection of referenced objects within this relation.
     * The object is set as last element of that collection if this has not been done before
     */
    public void addReferencedObject( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            // Check parameters
            if ( object == null ) return;

            // References may only point to objects under the same root. An object from another
            // root throws instead of being added.
            if ( object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }

            _prepareForRead();
            ReferenceManager.Reference lReference = ( ( DevelopmentObjectProxy ) object )._getReference();

            // Already referenced?
            if ( getVCLConfigRelationState().getReferencedObjectsCollection().get( lReference ) != null ) return;
            // Modification is prepared only after a duplicate has been ruled out, so adding an
            // object that is already referenced changes neither the state nor the data state.
            _prepareForModify();

            getVCLConfigRelationState().getReferencedObjectsCollection().add( lReference );

            // Raise event
            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectAdded( "ReferencedObjects", ( DevelopmentObjectProxy ) object );
            }
        }
    }

    /**
     * Adds a referenced object at the specified position to the collection of referenced objects
     * within this relation.
     */
    public void addReferencedObject( GmlObject object, int position )
    {
        synchronized ( _mMetamodel )
        {
            if ( object == null ) return;

            if ( object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }

            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) object;
            ReferenceManager.Reference lReference = lProxy._getReference();

            _prepareForRead();
            // Already referenced?
            if ( getVCLConfigRelationState().getReferencedObjectsCollection().get( lReference ) != null ) return;
            // Same duplicate rule as the single-argument add. An object already referenced keeps
            // its position, and the requested position is ignored.
            _prepareForModify();

            AssociationHelper.add( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                    lReference, position
            );

            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectAdded( "ReferencedObjects", lProxy );
            }
        }
    }

    /**
     * Returns all referenced objects.
     *
     * @return Array of GmlObjects.
     */
    public GmlObject[] getReferencedObjects()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() )
            {
                return new GmlObject[0];
            }
            GmlObject[] lResult = ( GmlObject[] ) _getReferencedObjects().toArray( new GmlObject[0] );
            return lResult;
        }
    }

    private MetamodelOrderedCollection _getReferencedObjects()
    {
        String method = "_getReferencedObjects()";
        // Builds a new list of live proxies on every call. Only references that resolve are added,
        // so its size and positions can differ from the stored reference collection.
        MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl( this, "ReferencedObjects" );

        // Now resolve references
        MetamodelOrderedCollection lCollection = null;
        try
        {
            // Iterates over a clone because exchangeReferences below replaces entries in the
            // state's reference collection while this loop is still running.
            lCollection = ( MetamodelOrderedCollection ) getVCLConfigRelationState().getReferencedObjectsCollection().clone();
        }
        catch ( CloneNotSupportedException ex )
        {
        }

        Iterator it = lCollection.iterator();
        while ( it.hasNext() )
        {
            ReferenceManager.Reference lReference = ( ReferenceManager.Reference ) it.next();
            // Null means no object with this key is currently loaded in the metamodel, so the
            // reference cannot be resolved now.
            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) _mMetamodel.getObjectFromKey( lReference );
            if ( lProxy == null )
            {
                // Check whether we resolved already once and exchange references if necessary
                if ( !( lReference instanceof ReferenceManager.UnresolvableReference ) )
                {
                    // Swaps a failed reference for an unresolvable one that keeps its package,
                    // name, type and path. This marks it as already failed, and a later call can
                    // swap it back once the object appears.
                    AssociationHelper.exchangeReferences( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                                           lReference,
                                                           _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(), lReference.getMDOName(),
                                                                                                         lReference.getMDOType(), lReference.getPath()
                                                           )
                    );
                }
            }
            else
            {
                // Only resolved objects reach the result. For example, three stored references
                // with one unresolved give a result of size 2.
                lResult.add( lProxy );
                // Check whether we resolved already once and exchange references if necessary
                if ( lReference instanceof ReferenceManager.UnresolvableReference )
                {
                    // The object now resolves, so the unresolvable placeholder is replaced by the
                    // proxy's own reference.
                    AssociationHelper.exchangeReferences( getVCLConfigRelationState().getReferencedObjectsCollection(),
                                                           lReference, lProxy._getReference()
                    );
                }
            }
        }
        return lResult;
    }

    /**
     * Returns the number of referenced objects in the collection of referenced objects.
     */
    public int getReferencedObjectCount()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return 0;
            return _getReferencedObjects().size();
        }
    }

    /**
     * Removes a referenced object from the collection of referenced objects within this relation.
     */
    public void removeReferencedObject( GmlObject object )
    {
        synchronized ( _mMetamodel )
        {
            if ( object == null ) return;

            if ( object.getRoot() != _mRoot )
            {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if ( !( ( DevelopmentObjectProxy ) object )._isValid() )
            {
                throw new IllegalObjectException("Object " + ( ( DevelopmentObjectProxy ) object )._getKey() + " is not valid!");
            }

            ReferenceManager.Reference lReference = ( ( DevelopmentObjectProxy ) object )._getReference();

            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            // Already referenced?
            if ( getVCLConfigRelationState().getReferencedObjectsCollection()
                                     .get( lReference ) == null ) return;
            _prepareForModify();

            getVCLConfigRelationState().getReferencedObjectsCollection()
                       .remove(((DevelopmentObjectProxy) object)._getReference());

            // Raise event
            _setDataState( DataState.MODIFIED );
            if ( _mRoot.isEventingEnabled() )
            {
                _notifyReferencedObjectRemoved( "ReferencedObjects", ( DevelopmentObjectProxy ) object );
            }
        }
    }

    /**
     * Removes the referenced object at the specified position from the collection of referenced objects
     * within this relation.
     * Has no effect if the collection is empty.
     */
    public void removeReferencedObject( int position )
    {
        synchronized ( _mMetamodel )
        {
            // Unlike the other mutators, this prepares for modification before checking whether
            // any references exist.
            _prepareForModify();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            // The proxy is fetched before the removal so that the removed-object event can still
            // carry it.
            DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy ) _getReferencedObjects().get( position );
            AssociationHelper.remove( getVCLConfigRelationState().getReferencedObjectsCollection(), position );
            _setDataState( DataState.MODIFIED );

            if ( _mRoot.isEventingEnabled() ) _notifyReferencedObjectRemoved( "ReferencedObjects", lProxy );
        }
    }

    /**
     * Removes all referenced objects from the collection of referenced objects within this relation.
     */
    public void removeAllReferencedObjects()
    {
        synchronized ( _mMetamodel )
        {
            _prepareForRead();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            _prepareForModify();

            // The loop runs over the resolved list, so it only visits references that currently
            // resolve.
            Iterator it = _getReferencedObjects().iterator();
            while ( it.hasNext() )
            {
                GmlObjectProxy lProxy = ( GmlObjectProxy ) it.next();
                ReferenceManager.Reference lReference = lProxy._getReference();
                getVCLConfigRelationState().getReferencedObjectsCollection().remove( lReference );
            }

            // The event is raised here before the data state is set to MODIFIED, the reverse of
            // the other mutators.
            if ( _mRoot.isEventingEnabled() )
                _notifyAllReferencedObjectsRemoved( "ReferencedObjects" );
            _setDataState( DataState.MODIFIED );
        }
    }

    // Other operations ==========================================================

    /**
     * Removes this object from its parent.
     */
    public void _delete( boolean unsetAssociations )
    throws DeleteException
    {
        // Remove self from parent; parent could be null
        if ( _mParent != null  &&  _mParent instanceof GmlObjectProxy )
        {
            ( ( GmlObjectProxy ) _mParent )._removeExtensionRelation( this );
        }
    }

    /**
     * Is called when a child element is removed from aggregation collection.
     */
    void _removeAssociatedObject( ElementProxy child )
    {
        _prepareForModify();
        // Children not in this collection are ignored, so a second call for the same child does
        // nothing.
        if ( ( mAggregatedObjects != null ) &&
              mAggregatedObjects.contains( child ) )
        {
            mAggregatedObjects.remove( child );
            if ( mAggregatedObjects.isEmpty() )
            {
                // An empty aggregation is stored as null. The getters read null as "no children"
                // and return null, an empty array, 0 or -1.
                mAggregatedObjects = null;
            }

            getVCLConfigRelationState().getAggregatedObjectsCollection()
                       .remove(
                               (ElementState) child._getState()
            );

            // The state collection is freed when it becomes empty, mirroring the null proxy
            // collection above.
            if ( getVCLConfigRelationState().getAggregatedObjectsCollection().isEmpty() )
            {
                getVCLConfigRelationState().freeAggregatedObjectsCollection();
            }
            // Raise event
            if ( _mRoot.isEventingEnabled() )
            {
                _notifySubObjectDeleted( "AggregatedObjects", child );
            }
            _setDataState( DataState.MODIFIED );
        }
    }

    // Compare Operations ========================================================

    /**
     * Compares this object to the given object.
     */
    public boolean _isEqualTo( DevelopmentObject object, CompareService compareService, boolean isRootObject )
    {
        // The superclass check must pass first, because the cast below assumes it has established
        // the object's type.
        if ( !super._isEqualTo( object, compareService, isRootObject ) ) return false;

        VCLConfigRelationProxy lProxy = ( VCLConfigRelationProxy ) object;

        /* Compare State */
        if ( !_mState.isEqualTo( lProxy._mState, isRootObject ) ) return false;

        // Compare SubObjects =========================================================
        if ( compareService.getIncludeChildren() )
        {
            // Aggregated Objects (aggregated IElements)
            if ( ( ( mAggregatedObjects == null ) && ( lProxy.mAggregatedObjects != null ) ) ||
                 ( ( mAggregatedObjects != null ) && ( lProxy.mAggregatedObjects == null ) ) )
            {
                return false;
            }
            if ( ( mAggregatedObjects != null ) && ( lProxy.mAggregatedObjects != null ) )
            {
                if ( mAggregatedObjects.size() != lProxy.mAggregatedObjects.size() ) return false;
                // Children are compared pairwise by position, so the same children in a different
                // order count as unequal.
                for ( int i = 0; i < mAggregatedObjects.size(); i++ )
                {
                    DevelopmentObjectProxy lAggregatedProxy = ( DevelopmentObjectProxy ) lProxy.mAggregatedObjects.get( i );
                    if ( lAggregatedProxy == null ) return false;
                    if ( !( ( DevelopmentObjectProxy ) mAggregatedObjects.get( i ) )._isEqualTo( lAggregatedProxy, compareService,
                                                                                                  false
                    ) )
                        return false;
                }
            }
        }

        // Compare Associations ========================================================
        if ( compareService.getIncludeAssociations() )
        {
            // Within one metamodel, equal references must be the same proxy instance. Across
            // metamodels, they must have equal keys.
            if ( getMetamodel() == lProxy.getMetamodel() )
            {
                // Referenced Objects
                if ( !getVCLConfigRelationState().hasReferencedObject()  &&  lProxy.getVCLConfigRelationState().hasReferencedObject()  ||
                      getVCLConfigRelationState().hasReferencedObject()  &&  !lProxy.getVCLConfigRelationState().hasReferencedObject() )
                {
                    return false;
                }
                if ( getVCLConfigRelationState().hasReferencedObject() )
                {
                    MetamodelOrderedCollection proxies1 = _getReferencedObjects();
                    MetamodelOrderedCollection proxies2 = lProxy._getReferencedObjects();
                    if ( proxies1.size() != proxies2.size() ) return false;
                    for ( int i = 0; i < proxies1.size(); i++ )
                    {
                        DevelopmentObjectProxy lAssociatedProxy1 = ( DevelopmentObjectProxy ) proxies1.get( i );
                        DevelopmentObjectProxy lAssociatedProxy2 = ( DevelopmentObjectProxy ) proxies2.get( i );

                        // Objects that are inner to both compared trees cannot match by identity
                        // or key. The compare service decides whether they correspond.
                        if ( compareService.isInnerObject1( lAssociatedProxy1 ) && compareService.isInnerObject2( lAssociatedProxy2 ) )
                        {
                            if ( !compareService.associateSameInnerObject( lAssociatedProxy1, lAssociatedProxy2 ) )
                            {
                                return false;
                            }
                        }
                        else
                        {
                            // Identity comparison holds only because both sides resolve against
                            // the same metamodel.
                            if ( lAssociatedProxy1 != lAssociatedProxy2 ) return false;
                        }
                    }
                }
            }
            else
            {
                // Referenced Objects
                if ( !getVCLConfigRelationState().hasReferencedObject()  &&  lProxy.getVCLConfigRelationState().hasReferencedObject()  ||
                      getVCLConfigRelationState().hasReferencedObject()  &&  !lProxy.getVCLConfigRelationState().hasReferencedObject() )
                {
                    return false;
                }
                if ( getVCLConfigRelationState().hasReferencedObject() )
                {
                    MetamodelOrderedCollection proxies1 = _getReferencedObjects();
                    MetamodelOrderedCollection proxies2 = lProxy._getReferencedObjects();
                    if ( proxies1.size() != proxies2.size() ) return false;
                    for ( int i = 0; i < proxies1.size(); i++ )
                    {
                        DevelopmentObjectProxy lAssociatedProxy1 = ( DevelopmentObjectProxy ) proxies1.get( i );
                        DevelopmentObjectProxy lAssociatedProxy2 = ( DevelopmentObjectProxy ) proxies2.get( i );

                        if ( compareService.isInnerObject1( lAssociatedProxy1 ) && compareService.isInnerObject2( lAssociatedProxy2 ) )
                        {
                            if ( !compareService.associateSameInnerObject( lAssociatedProxy1, lAssociatedProxy2 ) )
                            {
                                return false;
                            }
                        }
                        else
                        {
                            // A null on the other side counts as unequal. Otherwise the keys
                            // decide, because proxies from different metamodels are never the same
                            // instance.
                            if ( ( lAssociatedProxy2 == null ) || !lAssociatedProxy1._getKey().equals( lAssociatedProxy2._getKey() ) )
                            {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Calculates the differences between this object and the given object.
     */
    public void _compareTo( DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject )
    {
        VCLConfigRelationProxy lProxy = ( VCLConfigRelationProxy ) object;
        super._compareTo( object, compareService, isRootObject );
        _mState.compareTo( this, lProxy._mState, compareService, isRootObject );

        // Local SubObjects
        // ================
        if ( compareService.getIncludeChildren() )
        {
            // Either collection may be null, which is the form an empty aggregation is stored in.
            compareService.computeDeltaForMultipleNonMDOAggregation(
                  this, "AggregatedObjects",
                  mAggregatedObjects, lProxy.mAggregatedObjects
            );
        }

        // Associations
        // ============
        if ( compareService.getIncludeAssociations() )
        {
            // The delta is needed when either side has references, so that references added or
            // removed on one side only are reported.
            if ( getVCLConfigRelationState().hasReferencedObject()  || 
                  lProxy.getVCLConfigRelationState().hasReferencedObject() )
            {
                // Referenced Objects
                compareService.computeDeltaForMultipleAssociation(
                       this, "ReferencedObjects",
                       _getReferencedObjects(), lProxy._getReferencedObjects(),
                       getVCLConfigRelationState().getReferencedObjectsCollection(),
                       lProxy.getVCLConfigRelationState().getReferencedObjectsCollection()
                );
            }
        }
    }

    // Sorting operations =======================================================

    /**
     * Sorts the collection of aggregated elements for some attribute
     * using the specified comparator.
     */
    public void sortAggregatedObjects( Comparator comparator )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForModify();
            // Modification is prepared even when there is nothing to sort.
            if ( mAggregatedObjects == null ) return;
            mAggregatedObjects.sort( comparator );

            OrderedStateCollection osc 
                = getVCLConfigRelationState().getAggregatedObjectsCollection();

            // Maps each child name to its state so that the state collection can be rebuilt in the
            // proxies' new order. Names must be unique within the collection, because the map
            // keeps only one state per name.
            HashMap map = new HashMap();

            java.util.Iterator it = osc.iterator();
            while ( it.hasNext() )
            {
                DevelopmentObjectState state 
                    = (DevelopmentObjectState) it.next();

                map.put( state.getName(), state );
            }

            // The state collection is cleared and refilled instead of being sorted directly. Its
            // order is taken from the sorted proxies, so the comparator only has to handle
            // proxies.
            osc.clear();

            it = mAggregatedObjects.iterator();
            while ( it.hasNext() )
            {
                DevelopmentObjectProxy proxy 
                    = (DevelopmentObjectProxy) it.next();

                // Looks up each proxy's state by name. After this loop both collections list the
                // children in the same order again.
                osc.add( map.get( proxy.getName() ) );
            }

            // No event is raised for sorting. Only the data state records the change.
            _setDataState( DataState.MODIFIED );
        }

    }

    /**
     * Sorts the referenced object collection using the specified comparator.
     */
    public void sortReferencedObjects( Comparator comparator )
    {
        synchronized ( _mMetamodel )
        {
            _prepareForModify();
            if ( !getVCLConfigRelationState().hasReferencedObject() ) return;
            // The comparator works on the resolved proxies, and the helper carries their new order
            // over to the stored references.
            AssociationHelper.sort( _getReferencedObjects(),
                                     getVCLConfigRelationState().getReferencedObjectsCollection(), comparator
            );
            _setDataState( DataState.MODIFIED );
        }
    }

    // Properties =================================================================

    private VCLConfigRelationState getVCLConfigRelationState()
    {
        // The state of this proxy is always a VCLConfigRelationState. Every state accessor here
        // depends on that cast.
        return ( VCLConfigRelationState ) _mState;
    }

    // Meta Info ==================================================================
    /**
     * Returns the MetaInf object for this object class.
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Returns the MetaInf object for this object class.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // All instances share one meta class from the holder.
        return MetaClassHolder.metaClass;
    }

    // Helper Methods =============================================================
    /**
     * Returns the class name of this object (without package name).
     */
    public String _getClassName()
    {
        return "VCLConfigRelation";
    }

    /**
     * Validates the entire state of the object in the course of a complete
     * model consistency check.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        synchronized ( _mMetamodel )
        {
        }

        return lResult;
    }

    /**
     * Returns a string containing data of this proxy (for debug purposes).
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Uses the platform line separator, so the output differs between operating systems.
        lText.append( "VCLConfigRelation[" + _getDataState() + "]:" +
                       " Key=" + _getKey() + System.getProperty( "line.separator" )
        );
        lText.append( " ->name: " + getName() + System.getProperty( "line.separator" ) );
        return lText.toString();
    }

}
