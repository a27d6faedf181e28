package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;
import java.util.Vector;

abstract class UnitProxy extends TransObjectProxy implements Unit  {

	/********************************************  Attributes *************************************************************************/
    /** the trace location for this class */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.UnitProxy");
    /**
     * Holder class, so the static block below builds the meta class only when the holder is first
     * used; the JVM runs that block once, even under concurrent access.
     */
    private static class MetaClassHolder 
    {
        static CompositionMetaClass metaClass = null;

        static {
                String[][] lProperties;
                String[][] lOverriddenDefaultValues;
                String[][] lOutgoingAggregations;
                String[][] lIncomingAggregations;
                String[][] lAssociations;
                String[][] lIncomingAssociations;
                String[]   lSubClasses;

                lProperties = new String[][] {
                	{"modified","String","String","","255","false"}, 
                	{"unitVersion","String","String","","255","false"} };
                lOverriddenDefaultValues = new String[0][];

                // Outgoing aggregations
                lOutgoingAggregations = new String[][] {
                	{"Elements","Element","multiple","Element","false","","normal",""}, 
                	{"Resources","Resource","multiple","Resource","false","","normal",""} };
                lIncomingAggregations = new String[0][];

                // Outgoing associations
                lAssociations = new String[][] {
                	{"GmlParent","GmlParent","single","Unit","false","normal","","false"} };

                // Incoming associations
                lIncomingAssociations = new String[][] {
                	{"Unit","GmlParent"}, 
                	{"Usage","Target"} };

                // Direct sub classes
                lSubClasses = new String[] {"BOInfoshapeUnit","Component","InfoshapePool","Module" };

                // The subclass names here must match the entries in the incoming association and
                // aggregation tables above.
                metaClass = new CompositionMetaClass(
                                    "com.sap.ide.metamodel.composition.composition.Unit",
                                    "TransObject",
                                    lSubClasses,
                                    true,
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
    /**
     * Collection containing all Elements of the corresponding Unit
     */
    private AggregationCollectionImpl mElements = null;
    /**
     * Collection containing all Resources of the corresponding Unit
     */
    private AggregationCollectionImpl mResources = null;

	/********************************************  Relation Methods *************************************************************************/
    /*
     * @see TransObjectProxy#getRelationVariable(Relation)
     */
    @Override
    public DevelopmentObjectProxy getRelationVariable(Relation relation) 
    {
        // Relations handled by the superclass take precedence; this class only answers when super
        // returns null.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) 
        {
            return lProxy;
        }
        // handle single associations
        if (relation.getName().equals("GmlParent")) 
        {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getGmlParent();
            // The stored reference decides the result: if it cannot be resolved, a new
            // UnresolvableObjectProxy is returned on every call, even though getGmlParent() was
            // already called.
            ReferenceManager.Reference lReference = getUnitState().getGmlParent();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
            {
                // return an unresolvable object proxy
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }

        // Null tells callers and subclasses that this relation is not one of Unit's own.
        return null;
    }

    /*
     * @see TransObjectProxy#getRelationCollection(Relation)
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        MetamodelCollection lStateCollection = null;

        // handle multiple aggregations
        if (relation.getName().equals("Elements") && mElements != null) {
            try 
            {
                // A clone is returned so callers cannot change the proxy's own collection. If
                // cloning fails, lProxyCollection is still null here, so null is returned.
                lStateCollection = (MetamodelCollection) mElements.clone();
            } 
            catch (CloneNotSupportedException ex) 
            {
                return lProxyCollection;
            }
            return lStateCollection;
        }
        // A null mResources also yields null, not an empty collection.
        if (relation.getName().equals("Resources") && mResources != null) {
            try 
            {
                lStateCollection = (MetamodelCollection) mResources.clone();
            } 
            catch (CloneNotSupportedException ex) 
            {
                return lProxyCollection;
            }
            return lStateCollection;
        }
        return lProxyCollection;
    }

	/********************************************  Other public Methods *************************************************************************/
    /*
     * @see TransObjectProxy#_getAllChildren(boolean)
     */
    @Override
    public Vector _getAllChildren(boolean includeMDOs) 
    {
        // A new Vector on every call. It holds the superclass children first, then Elements, then
        // Resources, with no duplicate removal.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mElements != null) 
        {
            lResult.addAll(mElements);
        }
        if (mResources != null) 
        {
            lResult.addAll(mResources);
        }
        return lResult;
    }

    /*
     * @see TransObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
     */
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        // The superclass signals "not aggregated by me" with an empty string, never null, so its
        // role wins when it has one.
        if (!lRole.equals("")) {
            return lRole;
        }
        if (mElements != null && mElements.contains(child)) {
            // The singular role name from the aggregation table, not the relation name "Elements".
            return "Element";
        }
        if (mResources != null && mResources.contains(child)) {
            return "Resource";
        }
        return "";
    }

}
