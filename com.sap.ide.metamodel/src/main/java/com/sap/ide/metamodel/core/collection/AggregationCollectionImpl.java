/*
 * Stores development object proxies in the keyed map inherited from RelationCollectionImpl, keyed
 * by getKey. Name lookups lower the query in the English locale first, so they find entries stored
 * under lower-case keys; getWithExactCase passes the name unchanged.
 */
package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.MetamodelObjectImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;

import java.util.Locale;

public class AggregationCollectionImpl extends RelationCollectionImpl implements AggregationCollection
{
    public AggregationCollectionImpl(MetamodelObjectImpl parentObject, String relationName)
    {
      // Passing true makes the inherited map a TreeMap, so iteration follows key order.
      super(parentObject, relationName, true);
    }
    
    public AggregationCollectionImpl(MetamodelObjectImpl parentObject, String relationName, boolean needsStableOrdering)
    {
      super(parentObject, relationName, needsStableOrdering);
    }
    
    public Object clone() throws CloneNotSupportedException
    {
      AggregationCollectionImpl lClone;
      
      lClone = (AggregationCollectionImpl)super.clone();
    
      return lClone;
    }
    
    /**
     * The first matching case wins: an unresolvable proxy is keyed by its reference string, a main
     * development object by its MDO key, and any other object by its lower-case name.
     */
    public static String getKey(DevelopmentObjectProxy object)
    {
        // special handling for unresolvable objects
        if (object instanceof UnresolvableObjectProxy)
        {
            return ((ReferenceManager.Reference)(object._getKey())).toReferenceString();
        }
        
        if (object instanceof CoreMainDevelopmentObject)
        {
            return ((CoreMainDevelopmentObject)object).getMdoKey();
        }

        return object.getNameToLower();
    }
    
    private static String getMdoKey(String pkg, String name)    {
        // The capacity fits exactly: package "pkg" and name "A" give "pkg.A", five characters.
        StringBuilder buf = new StringBuilder( pkg.length() + name.length() + 1);
        buf.append(pkg);
        buf.append('.');
        buf.append(name);
        return buf.toString();
        
    }

    protected Object getObjectKey(Object o)
    {
        return getKey((DevelopmentObjectProxy)o);
    }

    protected boolean isTypeValid(Object o)
    {
        return o instanceof DevelopmentObjectProxy;
    }

    protected boolean needsStableOrdering()
    {
        return true;
    }

    public Object get(String mdoPackage, String mdoName)   {
        // For example, get("Pkg", "Mdo1") looks up "pkg.mdo1".
        return _get(getMdoKey(mdoPackage, mdoName).toLowerCase(Locale.ENGLISH));
        
    }
    

    public Object get(String name)
    {
        // Fixing the English locale keeps the lowering the same whatever the default locale is.
        return _get(name.toLowerCase(Locale.ENGLISH));
    }
    
    /**
     * Gets the object with the given name in the given case.
     */
    public Object getWithExactCase(String name) {
        return _get(name);
    }
}
