package com.sap.ide.metamodel.general;

import java.util.Collection;

/**
 * This is a collection used within the metamodel. It may represent a non ordered relation or collection. 
 * The collection is implemented as thread safe collection, i.e. all methods implemented in java.util.Collection
 * allow concurrent modifications.
 */
public interface MetamodelCollection extends Collection
{
}
