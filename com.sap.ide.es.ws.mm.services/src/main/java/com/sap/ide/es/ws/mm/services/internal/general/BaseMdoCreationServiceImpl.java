package com.sap.ide.es.ws.mm.services.internal.general;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.core.MDOSet;

/**
 * This is the base class for the service implementation of creating MDOs.
 */
public abstract class BaseMdoCreationServiceImpl extends BaseServiceImpl {
    /** The object to be created. */
    protected MainDevelopmentObject mdo;

    /**
     * Gets the created mdo.
     *
     * @return the created mdo
     */
    public MainDevelopmentObject getCreatedMdo() {
        return mdo;
    }

    /**
     * Returns null rather than an empty set when no MDO has been created yet.
     */
    public MDOSet getCreatedMDOs() {
        if (mdo != null) {
            // The set is built fresh on each call from the current mdo.
            MDOSet mdoSet = new MDOSet(mdo.getMetamodel());
            mdoSet.add(mdo);

            return mdoSet;
        } else {
            return null;
        }
    }
}
