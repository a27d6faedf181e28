package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.MainDevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * Map collection for DevelopmentObjectState objects.<p>
 * 
 * It handles Reference objects as well. The usual operations work on objects and references.
 */
public class StateCollection extends MetamodelCollectionImpl
{
    /**
     * Creates an instance with a stable ordering of the internal collection when iterating.
     */
    public StateCollection()
    {
        super(true);
    }
    
    /**
     * Creates an instance with an optionally stable ordering of the internal collection when iterating.
     * 
     * @param needsStableOrdering The <code>needsStableOrdering</code> should be set to 
     * <code>false</code>, if a stable ordering is not needed. */
    public StateCollection(boolean needsStableOrdering)
    {
        super(needsStableOrdering);
    }

    public Object clone() throws CloneNotSupportedException
    {
        StateCollection lClone;
    
        lClone = (StateCollection)super.clone();

        return lClone;
    }

    protected Object getObjectKey(Object o)
    {
    	// References and state objects share one key space, so a reference can stand in for a
    	// state object.
    	if (o instanceof ReferenceManager.Reference)
    	{
    		// Uses toString(), unlike the other collections, which key by toReferenceString.
    		return ((ReferenceManager.Reference)o).toString();
    	}
    	else if (o instanceof MainDevelopmentObjectState)
    	{        
        // Key is "package.name" in lower case, for example "pkg.obj".
        return getMdoKey( ((MainDevelopmentObjectState)o).getPackageToLower(),
                                ((DevelopmentObjectState)o).getNameToLower());
    	}
    	else
        {
        	return ((DevelopmentObjectState)o).getNameToLower();
        }
    }
    
    protected boolean isTypeValid(Object o)
    {
        // Accepts references too, so these can be added alongside the state objects.
        return o instanceof DevelopmentObjectState ||
        	   o instanceof ReferenceManager.Reference;
    }
    
    private static String getMdoKey(String pkg, String name)
    {
        StringBuilder buf = new StringBuilder( pkg.length() + name.length() + 1);
        
        buf.append(pkg);
        buf.append('.');
        buf.append(name);
        
        return buf.toString();
    }
}
