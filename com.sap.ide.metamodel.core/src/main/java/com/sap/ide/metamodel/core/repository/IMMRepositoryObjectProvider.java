package com.sap.ide.metamodel.core.repository;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

/**
 * Interface for classes that provide queries for source control repository objects and files.
 */
public interface IMMRepositoryObjectProvider {

    /**
     * Provides repository object to be queried for source control
     *
     * @param mdo The MDO we ask the represented repository object for
     * @param useNameAllocation If set, we resolve the name into the DTR by <i>knowing</i> that the creation of the
     * object is imminent.
     * @return A corresponding source control repository object
     */
    MMRepositoryObject getRepositoryObject(MainDevelopmentObject mdo, boolean useNameAllocation);

}
