/*
 * Wraps one simple type in a new repository object that is labelled "Simple Type", named by the
 * type's qualified name and holds the type as its development object.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class SimpleTypeRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtSimpleType simpleType, final String projectLocation, final boolean includesAllLanguageFiles) {
        // The metamodel is read from the simple type's root, so a simple type without a root
        // throws here.
        final Metamodel mm = simpleType.getRoot().getMetamodel();
        final MMRepositoryObject rep = new MMRepositoryObject(mm, projectLocation, "Simple Type", simpleType.getQualifiedName(), includesAllLanguageFiles);
        // add MDOs..
        rep.addMDO(simpleType);
        return rep;
    }

}
