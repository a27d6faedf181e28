/*
 * Finds each reference to one given object within the searched objects or metamodel. findUsages
 * stores the target and runs the inherited traversal, whose filter keeps only associations that
 * point at the target. It then returns the list stored under the target as an array.
 */
package com.sap.ide.metamodel.general.xref;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.Association;

import java.util.Collection;
import java.util.Collections;

public class UsageCrossReferencer extends CrossReferencer {

    protected transient Collection mObjectsOfInterest;

    protected UsageCrossReferencer(MetamodelObject objectToSearch)
    {
        super(objectToSearch);
    }

    protected UsageCrossReferencer(MetamodelObject[] objectsToSearch)
    {
        super(objectsToSearch);
    }

    protected UsageCrossReferencer(Metamodel metamodelToSearch)
    {
        // A metamodel search includes archive MDOs by default. The object-based constructors leave
        // mSearchArchives at false.
        this(metamodelToSearch, true);
    }

    protected UsageCrossReferencer(Metamodel metamodelToSearch, boolean searchArchives)
    {
        super(metamodelToSearch);
        mSearchArchives = searchArchives;
    }

    public static CrossReference[] find(DevelopmentObject objectOfInterest, MetamodelObject objectToSearch)
    {
        return new UsageCrossReferencer(objectToSearch).findUsages(objectOfInterest);
    }

    public static CrossReference[] find(DevelopmentObject objectOfInterest, MetamodelObject[] objectsToSearch)
    {
        return new UsageCrossReferencer(objectsToSearch).findUsages(objectOfInterest);
    }

    public static CrossReference[] find(DevelopmentObject objectOfInterest, Metamodel metamodelToSearch)
    {
        return new UsageCrossReferencer(metamodelToSearch).findUsages(objectOfInterest);
    }

    public static CrossReference[] find(DevelopmentObject objectOfInterest, Metamodel metamodelToSearch, boolean searchArchives)
    {
        return new UsageCrossReferencer(metamodelToSearch, searchArchives).findUsages(objectOfInterest);
    }

    protected CrossReference[] findUsages(DevelopmentObject objectOfInterest)
    {
        // This must be set before crossReference runs, because the filter below reads it for every
        // associated object.
        mObjectsOfInterest = Collections.singleton(objectOfInterest);
        crossReference();
        // getCollection creates an empty list when nothing references the target, so the result is
        // then an empty array, not null.
        return (CrossReference[]) getCollection(objectOfInterest).toArray(new CrossReference[0]);
    }

    protected boolean crossReference(DevelopmentObject object, Association association, DevelopmentObject crossReferencedObject)
    {
        return mObjectsOfInterest.contains(crossReferencedObject);
    }
}
