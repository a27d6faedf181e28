/*
 * Holds static helpers shared by the mdapi adapters. One finds the interface whose name equals an
 * object's meta class name, which is where MdApiRepositoryObjectAdapter looks up accessors; the
 * other translates mdapi cardinalities into CMI ones.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.webdynpro.repository.RepositoryRuntimeException;

/**
 * Helper methods for the mdapi adapters.
 */

public class MdApiUtils
{
    public static Class determineClass(final DevelopmentObject object)
    {
        // The interface named like the meta class is the one declaring the accessors
        final MetaClass metaClass = object.getMetaClass();
        String metaClassName = metaClass.getName();    

        // Only interfaces the runtime class declares directly are checked, not those of its
        // superclasses. Each is compared by fully qualified name, and the first match wins.
        final Class[] interfaces = object.getClass().getInterfaces();
        for (int i = 0; i < interfaces.length; i++)
        {
            final Class interfaze = interfaces[i];

            if (interfaze.getName().equals(metaClassName))
                return interfaze;
        }
        
        throw new RepositoryRuntimeException("Cannot find expected class " + metaClassName);
    }
    
    /**
     * SINGLE maps to zero-to-one, never to one, and MULTIPLE maps to many. Any other value,
     * including null, raises IllegalArgumentException.
     */
    public static CMICardinality determineCardinality(final CardinalityEnum cardinality)
    {
        if (CardinalityEnum.SINGLE.equals(cardinality))
            return CMICardinality.CARDINALITY_ZERO_TO_ONE;
        else if (CardinalityEnum.MULTIPLE.equals(cardinality))
            return CMICardinality.CARDINALITY_MANY;
        else 
            throw new IllegalArgumentException(cardinality + " is not a valid cardinality");
    }
}
