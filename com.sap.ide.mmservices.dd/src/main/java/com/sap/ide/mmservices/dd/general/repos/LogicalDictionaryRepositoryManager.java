/*
 * Wraps one logical dictionary in a new repository object that is labelled "Logical Dictionary",
 * named by its qualified name and holds the dictionary as its development object.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class LogicalDictionaryRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtLogicalDictionary logicalDdic, final String projectLocation, final boolean includesAllLanguageFiles) {
        // The metamodel is taken from the dictionary's root, so a logical dictionary without a
        // root throws here.
        final Metamodel mm = logicalDdic.getRoot().getMetamodel();
        final MMRepositoryObject rep = new MMRepositoryObject(mm, projectLocation, "Logical Dictionary", logicalDdic.getQualifiedName(), includesAllLanguageFiles);
        rep.addMDO(logicalDdic);
        return rep;
    }

}
