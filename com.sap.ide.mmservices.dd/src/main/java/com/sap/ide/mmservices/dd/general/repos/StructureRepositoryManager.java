/*
 * Wraps one general structure in a new repository object that is labelled "Structure", named by
 * the structure's qualified name and holds the structure as its development object.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class StructureRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtGeneralStructure simpleStructure, final String projectLocation, final boolean includesAllLanguageFiles) {

        // The metamodel is taken from the structure's root, so a structure without a root throws
        // here.
        final Metamodel mm = simpleStructure.getRoot().getMetamodel();
        final MMRepositoryObject rep = new MMRepositoryObject(mm, projectLocation, "Structure", simpleStructure.getQualifiedName(), includesAllLanguageFiles);
        
        // add MDOs..
        rep.addMDO(simpleStructure);
        
        // Only the structure itself is added to the repository object.
        return rep;
    }

}
