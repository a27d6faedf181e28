package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import java.util.Iterator;
import java.util.Vector;

class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation
{
    private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");


    /**
     * Helper class encapsulating lazy initialization of the meta class.
     */
    private static class MetaClassHolder
    {
        static CompositionMetaClass metaClass = null;

        /**
         * static initializer to ensure that the meta class is initialized in a
         * thread safe way.
         */
        static
        {
            // Each inner array is one row for the meta class, and the arrays are passed in
            // constructor parameter order. An empty array means the class declares nothing of that
            // kind.
            final String[][] lProperties =
            {
                { "name", "String", "String", "", "255", "false"},
            };
            final String[][] lOverriddenDefaultValues =
            {
            };
            final String[][] lOutgoingAggregations =
            {
                { "AggregatedObjects", "AssociatedObject", "multiple", "Element", "true", "", "normal", ""},
            };
            final String[][] lIncomingAggregations =
            {
                { "GmlObject", "ExtensionRelations"},
            };
            final String[][] lAssociations =
            {
                { "ReferencedObjects", "ReferencedObject", "multiple", "GmlObject", "true", "normal", "", "false"},
            };
            final String[][] lIncomingAssociations =
            {
            };
            final String[] lSubClasses =
            {
            };
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.extension.VCLConfigRelation",
                "",
                lSubClasses,
                false,
                false,
                lProperties,
                lOverriddenDefaultValues,
                lOutgoingAggregations,
                lIncomingAggregations,
                lAssociations,
                lIncomingAssociations,
                "",
                "");
        }
    }


    private OrderedAggregationCollectionImpl mAggregatedObjects = null;

    /**
     * Method used to get the content stored behind a particular relation of this object.
     * The base class implementation handles all aggregations and most of the associations.
     * This implementation contains a special handling for the referenced objects association since
     * its references are held by the state object. Unresolvable
     * ReferenceManager.Reference objects are represented by
     * UnresolvableObjectProxy objects in the returned collection.
     * @param relation The meta model relationship queried.
     * @return An instance of MetamodelCollection holding all contained objects
     *         according to the provided relation.
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        MetamodelCollection lStateCollection = null;

        // These names must match the relation names in the meta class rows above.
        if(relation.getName().equals("AggregatedObjects"))
        {
            if(mAggregatedObjects != null)
            {
                try
                {
                    // The clone is returned rather than the field itself. If cloning throws,
                    // execution falls through and the base class collection is returned.
                    return (MetamodelCollection)mAggregatedObjects.clone();
                }
                catch(CloneNotSupportedException ex)
                {
                }
            }
        }
        else if(relation.getName().equals("ReferencedObjects"))
        {
            // Without a referenced object the base class collection is returned unchanged.
            if(getVCLConfigRelationState().hasReferencedObject())
            {
                lProxyCollection = _getReferencedObjects();
                lStateCollection = getVCLConfigRelationState().getReferencedObjectsCollection();
            }
        }

        // The merge runs only for ReferencedObjects, because AggregatedObjects never sets a state
        // collection.
        if( (lStateCollection != null) && (lProxyCollection != null) )
        {
            for(Iterator it = lStateCollection.iterator(); it.hasNext() ; )
            {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                // Only unresolvable references are added here; resolved ones are already in the
                // proxy collection.
                if(lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    // In an ordered collection each unresolvable proxy goes in at the index its
                    // reference holds in the state collection. Walking the state order fills lower
                    // indices first, so state [A, U, B] with proxy [A, B] gives [A, U, B]. The
                    // state collection is cast to ordered whenever the proxy collection is
                    // ordered.
                    if(lProxyCollection instanceof MetamodelOrderedCollection)
                        ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
                    else
                        lProxyCollection.add(lProxy);
                }
            }
        }

        return lProxyCollection;
    }

    /**
     * This constructor is invoked to create a "PROXY OBJECT". Proxy objects are
     * objects that represent the actual CompositionVCLConfigRelation. They contain the name
     * and relationships of the actual object but not its attribute values. Those are
     * maintained in instances of State.
     */
    protected VCLConfigRelationProxy()
    {
        // no relationships set up here. The creator of this object has to do this.
    }

    /**
     * This constructor is invoked to create a "PROXY OBJECT". Proxy objects are
     * objects that represent the actual CompositionVCLConfigRelation. They contain the name
     * and relationships of the actual object but not its attribute values. Those are
     * maintained in instances of State.
     */
    public VCLConfigRelationProxy(RootImpl root, String vCLConfigRelationName, DevelopmentObjectProxy parent)
    {
        _initialize(root);
        _mName = vCLConfigRelationName;
        _mParent = parent;
        // This is assigned after the name and parent, so getKey sees both already set.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // No state exists yet; _createState switches the data state to NEW once one is built.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * returns the DevelopmentObjectEnum for the VCLConfigRelationProxy.
     * @return DevelopmentObjectEnum
     */
    public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CompositionDevelopmentObjectEnum.VCLCONFIGRELATION;
    }

    /**
     * accepts a visitorClass and of type CompositionVisitor and forwarts
     * via callback method
     * @param visitor
     */
    public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor)
    {
        // Visitors that are not CompositionVisitor are ignored without a callback.
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitVCLConfigRelation(this);
        }
    }

    /**
     * Returns a VCLConfigRelationState responsible for attribute
     * maintainance.
     * @return an instance of VCLConfigRelationState
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new VCLConfigRelationState();
        _setDataState(DataState.NEW);
        // The new state takes the proxy's name so that both report the same name.
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Collects all objects aggregated by this object.
     * @param includeMDOs specifies whether MDOs should be included.
     * @return a Vector containing all objects aggregated by this object
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        // A null collection means no children, so an empty Vector is returned, never null.
        if(mAggregatedObjects != null)
        {
            lResult.addAll(mAggregatedObjects);
        }
        return lResult;
    }

    /**
     * Called to retreive the name of the role via which the given object is aggregated
     * by this object. If this is not the case an empty string is returned.
     * @param child a development Object
     * @return the name of the role
     */
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // The object is prepared for reading before its aggregated objects are inspected.
        _prepareForRead();
        if(mAggregatedObjects != null && mAggregatedObjects.contains(child))
            return "AssociatedObject";
        return "";
    }
}
