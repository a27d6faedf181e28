/*
 * Wraps one database view in a new repository object that is labelled "Database View", named by
 * the view's qualified name and holds the view as its development object.
 */
package com.sap.ide.mmservices.dd.general.repos;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class DbViewRepositoryManager {

    public static MMRepositoryObject getRepositoryObject(final DtDbView dbView, final String projectLocation, final boolean includesAllLanguageFiles) {
        // The metamodel is read from the view's root, so a view without a root throws here.
        final Metamodel mm = dbView.getRoot().getMetamodel();
        final MMRepositoryObject rep = new MMRepositoryObject(mm, projectLocation, "Database View", dbView.getQualifiedName(), includesAllLanguageFiles);
        rep.addMDO(dbView);
        return rep;

    }

}
