/*
 * Wraps one database table in a new repository object that is labelled "Database Table", named by
 * the table's qualified name and holds the table as its development object.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class DbTableRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtDbTable dbTable, final String projectLocation, final boolean includesAllLanguageFiles) {
        // The metamodel is taken from the table's root, so a table without a root throws here.
        final Metamodel mm = dbTable.getRoot().getMetamodel();
        final MMRepositoryObject rep = new MMRepositoryObject(mm, projectLocation, "Database Table", dbTable.getQualifiedName(), includesAllLanguageFiles);
        rep.addMDO(dbTable);
        return rep;
    }

}
