/*
 * Wraps one database index in a new repository object that is labelled "Database Index", named by
 * the index's qualified name and holds the index as its development object.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class DbIndexRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtDbIndex dbIndex, final String projectLocation, final boolean includesAllLanguageFiles) {
        // The metamodel comes from the index's root, so an index without a root throws here.
        final Metamodel mm = dbIndex.getRoot().getMetamodel();
        final MMRepositoryObject rep = new MMRepositoryObject(mm, projectLocation, "Database Index", dbIndex.getQualifiedName(), includesAllLanguageFiles);
        rep.addMDO(dbIndex);
        return rep;
    }

}
