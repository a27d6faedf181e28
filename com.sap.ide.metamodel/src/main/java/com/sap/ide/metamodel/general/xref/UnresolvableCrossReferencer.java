package com.sap.ide.metamodel.general.xref;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class UnresolvableCrossReferencer extends CrossReferencer {

    /**
     * Unused by this class.
     */
    protected transient Collection mObjectsOfInterest;

    protected UnresolvableCrossReferencer(DevelopmentObject object)
    {
        super(object);
    }

    protected UnresolvableCrossReferencer(MetamodelObject objectToSearch)
    {
        super(objectToSearch);
    }

    protected UnresolvableCrossReferencer(MetamodelObject[] objectsToSearch)
    {
        super(objectsToSearch);
    }

    protected UnresolvableCrossReferencer(Metamodel metamodelToSearch)
    {
        super(metamodelToSearch);
    }

    /**
     * Find out which objects (descendants + object itself) are referencing unresolvable objects.
     * <p>
     * This method returns a result map, which contains the references for an object of the given object graph to objects, that are of type
     * com.sap.ide.metamodel.general.UnresolvableObject
     * 
     * @param objectToSearch root object of the object graph on which the unresolvable references shall be searched.  
     * @return result of unresolvable references search
     */
    public static Map find(MetamodelObject objectToSearch)
    {
        return new UnresolvableCrossReferencer(objectToSearch).findUnresolvableReferences();
    }

    /**
     * Find out which objects (descendants + objects themselves) are referencing unresolvable objects.
     * <p>
     * This method returns a result map, which contains the references for an object of the given object graphs to objects, that are of type
     * com.sap.ide.metamodel.general.UnresolvableObject
     * 
     * @param objectsToSearch array of root objects of the object graphs on which the unresolvable references shall be searched.
     * @return result of unresolvable references search
     */
    public static Map find(MetamodelObject[] objectsToSearch)
    {
        return new UnresolvableCrossReferencer(objectsToSearch).findUnresolvableReferences();
    }

    /**
     * Find out which objects (descendants + objects themselves) are referencing unresolvable objects.
     * <p>
     * This method returns a result map, which contains the references for an object of the object graphs within this metamodel to 
     * objects, that are of type com.sap.ide.metamodel.general.UnresolvableObject
     * 
     * @param metamodelToSearch metamodel which root objects shall be used as root objects for the object graphs on which the unresolvable 
     *        references shall be searched.
     * @return result of unresolvable references search
     */
    public static Map find(Metamodel metamodelToSearch)
    {
        return new UnresolvableCrossReferencer(metamodelToSearch).findUnresolvableReferences();
    }

    protected Map findUnresolvableReferences()
    {
        crossReference();
        return this;
    }

    /**
     * Keeps only references whose target is an UnresolvableObject.
     */
    protected boolean crossReference(DevelopmentObject object, Association association, DevelopmentObject crossReferencedObject)
    {
        return crossReferencedObject instanceof UnresolvableObject;
    }

    /**
     * Passes true as the second argument of getAssociatedObjects, unlike the base class; targets
     * that cannot be resolved must still come back so the filter can report them.
     */
    protected Collection getAssociatedObjects(DevelopmentObject object, Association association)
    {
        try
        {
            return Arrays.asList(object.getAssociatedObjects(association, true));
        }
        catch (ReflectionException ex)
        {
            return Collections.EMPTY_LIST;
        }
    }
}
