package com.sap.ide.metamodel.general.xref;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.Association;

import java.util.Collection;
import java.util.Map;

/**
 * External cross referencer used to retrieve association (cross reference) information for a given object graph (object that was given during construction and its
 * descendants). The result map will contain all associations from objects in the given object graph to objects that are out of
 * the object graph.
 *  
 */
public class ExternalCrossReferencer extends CrossReferencer {

    /**
     * Unused by this class.
     */
    protected transient Collection mObjectsOfInterest;

    protected ExternalCrossReferencer(DevelopmentObject object)
    {
        super(object);
    }
    
    protected ExternalCrossReferencer(MetamodelObject objectToSearch)
    {
        super(objectToSearch);
    }

    protected ExternalCrossReferencer(MetamodelObject[] objectsToSearch)
    {
        super(objectsToSearch);
    }

    protected ExternalCrossReferencer(Metamodel metamodelToSearch)
    {
        super(metamodelToSearch);
    }

    /**
     * Find out which objects outside the object graph with root object objectToSearch are referenced from within it.
     * <p>
     * This method returns a result map, which contains the references for an object of the given object graph to objects, that are outside
     * of the object graph.
     * 
     * @param objectToSearch root object of the object graph on which the external references shall be searched.  
     * @return result of external references search
     */
    public static Map find(MetamodelObject objectToSearch)
    {
        return new ExternalCrossReferencer(objectToSearch).findExternalReferences();
    }

    /**
     * Find out which objects outside the object graphs with the given root objects are referenced from within them.
     * <p>
     * This method returns a result map, which contains the references for an object of the given object graphs to objects, that are outside
     * of the object graphs.
     * 
     * @param objectsToSearch array of root objects of the object graphs on which the external references shall be searched.
     * @return result of external references search
     */
    public static Map find(MetamodelObject[] objectsToSearch)
    {
        return new ExternalCrossReferencer(objectsToSearch).findExternalReferences();
    }

    /**
     * Find out which objects outside the metamodel are referenced from the object graphs contained in this metamodel.
     * <p>
     * This method returns a result map, which contains the references for an object of the object graphs within this metamodel to 
     * objects, that are outside of the object graphs.
     * 
     * @param metamodelToSearch metamodel which root objects shall be used as root objects for the object graphs on which the external 
     *        references shall be searched.
     * @return result of external references search
     */
    public static Map find(Metamodel metamodelToSearch)
    {
        return new ExternalCrossReferencer(metamodelToSearch).findExternalReferences();
    }

    protected Map findExternalReferences()
    {
        crossReference();
        return this;
    }

    /**
     * Keeps only references whose target is outside every searched root's subtree.
     */
    protected boolean crossReference(DevelopmentObject object, Association association, DevelopmentObject crossReferencedObject)
    {
        return !isAncestor(mObjectsToSearch, crossReferencedObject);
    }

    /**
     * True when the object or any object on its parent chain is one of the given objects, or when
     * the top of the chain is walked from a given root or metamodel (archive MDOs only when
     * mSearchArchives is set); the walk stops at the first object with no parent.
     */
    protected boolean isAncestor(Collection ancestorObjects, DevelopmentObject object)
    {
        if (ancestorObjects.contains(object))
        {
            return true;
        }
        else
        {
            DevelopmentObject parent;
            while ((parent = object.getParent()) != null)
            {
                if (ancestorObjects.contains(parent))
                {
                    return true;
                }
                else
                {
                    object = parent;
                }
            }
            return ancestorObjects.contains(object.getRoot()) || (ancestorObjects.contains(object.getMetamodel())
                && (mSearchArchives || !object.getMDO().originatesInArchive()));
        }
    }

}
