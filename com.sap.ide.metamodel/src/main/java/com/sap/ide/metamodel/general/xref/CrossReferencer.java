package com.sap.ide.metamodel.general.xref;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The referencer is itself the result map: each referenced object maps to a list of the
 * CrossReference entries that point at it.
 */
public class CrossReferencer extends HashMap {

    protected transient Collection mObjectsToSearch;
    protected transient boolean mSearchArchives;

    public Object clone()
    {
    	return super.clone();
    }

    protected CrossReferencer(MetamodelObject objectToSearch)
    {
        // A single root; its iterator defines the graph that is searched.
        mObjectsToSearch = Collections.singleton(objectToSearch);
    }

    protected CrossReferencer(MetamodelObject[] objectsToSearch)
    {
        mObjectsToSearch = Arrays.asList(objectsToSearch);
    }

    protected CrossReferencer(Metamodel metamodelToSearch)
    {
        mObjectsToSearch = Collections.singleton(metamodelToSearch);
    }

    public static Map find(MetamodelObject objectToSearch)
    {
        return new CrossReferencer(objectToSearch).findReferences();
    }

    public static Map find(MetamodelObject[] objectsToSearch)
    {
        return new CrossReferencer(objectsToSearch).findReferences();
    }

    public static Map find(Metamodel metamodelToSearch)
    {
        return new CrossReferencer(metamodelToSearch).findReferences();
    }

    /**
     * Fills this map and returns it, so callers receive the referencer itself.
     */
    protected Map findReferences()
    {
        crossReference();
        return this;
    }

    /**
     * This method will be executed inside the object graph traversal before each CrossReference entry is added to the result map.
     * It gives subclasses the chance to determine if the current object graph association shall be stored as a CrossReference entry
     * or not. It is intended to filter which CrossReference entries will be added to a subclasses result map. Default implementation 
     * returns true - means each reference will be added to the result map.
     * 
     * @param object referencing object
     * @param association association between crossReferencedObject and referencing object
     * @param crossReferencedObject referenced object
     * @return true if a CrossReference to crossReferencedObject found/associated in/to object over association shall be added to result map.
     */
    protected boolean crossReference(DevelopmentObject object, Association association, DevelopmentObject crossReferencedObject)
    {
        return true;    // default behaviour of CrossReferencer is to add all references object graph wide
    }

    /**
     * Return a Collection containing the objects associated with 'object' over 'association'. Default implementation 
     * calls getAssociatedObjects(association).
     * Subclasses can override this method to change the default behavior. 
     * 
     * @param object referencing object
     * @param association association to get associated/referenced objects for
     * @return Collection containing the objects associated/referenced in/with 'object' over 'association'
     */
    protected Collection getAssociatedObjects(DevelopmentObject object, Association association)
    {
        try
        {
            // A reflection failure on one association counts as no references instead of stopping
            // the search.
            return Arrays.asList(object.getAssociatedObjects(association));
        }
        catch (ReflectionException ex)
        {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * For each search root, walks its objects, then every association of each object's meta class,
     * then each associated object, and stores a CrossReference under the associated object when
     * the filter allows it.
     */
    protected void crossReference()
    {
        for (Iterator sourceObjectIterator = mObjectsToSearch.iterator(); sourceObjectIterator.hasNext(); )
        {
            Object objectToSearch = sourceObjectIterator.next();
            MetamodelIterator it = null;
            // Roots that are neither MetamodelObject nor Metamodel leave the iterator null, and
            // the loop below then throws.
            if (objectToSearch instanceof MetamodelObject)
            {
                it = ((MetamodelObject) objectToSearch).iterator();
            }
            else if (objectToSearch instanceof Metamodel)
            {
                // Whole metamodels are walked in preorder; archives are included only when
                // mSearchArchives is set, which defaults to false.
                it = ((Metamodel) objectToSearch).iterator(TraverseModeEnum.PREORDER, mSearchArchives);
            }
            for (; it.hasNext(); )
            {
                DevelopmentObject object = it.next();
                for (Iterator it2 = ((MetaClassImpl) object.getMetaClass())._getAllAssociations().iterator(); it2.hasNext(); )
                {
                    Association association = (Association) it2.next();
                    for (Iterator it3 = getAssociatedObjects(object, association).iterator(); it3.hasNext(); )
                    {
                        DevelopmentObject associatedObject = (DevelopmentObject) it3.next();
                        // Subclasses narrow the result here without changing the traversal.
                        if (crossReference(object, association, associatedObject))
                        {
                            getCollection(associatedObject).add(new CrossReference(object, association));
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the list on first use, so a key with no references still gets an empty list.
     */
    protected Collection getCollection(Object key)
    {
        ArrayList result = (ArrayList) get(key);
        if (result == null)
            put(key, result = new ArrayList());
        return result;
    }
}
