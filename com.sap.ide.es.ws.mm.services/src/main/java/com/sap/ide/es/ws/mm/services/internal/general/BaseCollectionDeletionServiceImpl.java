/*
 * Deletes a batch of collections, optionally together with the MDOs they contain, and reports
 * which objects such a deletion affects. doExecute walks the array in order, deleting each
 * collection's contained MDOs first when deep is set and then the collection's own MDO. The first
 * DeleteException ends the loop and is rethrown as MMServiceException, so collections handled
 * before it stay deleted. getAffectedObjects builds the matching change info from the same array
 * and deep flag, taking the metamodel from the first collection.
 */
package com.sap.ide.es.ws.mm.services.internal.general;

import com.sap.ide.es.ws.mm.libs.collection.Collection;
import com.sap.ide.es.ws.mm.services.internal.collection.CollectionServiceFactory;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;

public class BaseCollectionDeletionServiceImpl extends BaseServiceImpl {
    private Collection[] collections;
    private boolean deep;

    /**
     * Creates a new BaseCollectionDeletionServiceImpl object.
     *
     * @param collections the collections to delete
     * @param deep        whether the MDOs contained in the collections are deleted as well
     */
    public BaseCollectionDeletionServiceImpl(Collection[] collections, boolean deep) {
        this.deep = deep;
        this.collections = collections;
    }

    public void doExecute() {
        try {
            for (int i = 0; i < collections.length; i++) {
                // With deep false only the collection's own MDO is deleted, and the MDOs it holds
                // are left in place.
                if (deep) {
                    // The contained MDOs are deleted one by one.
                    MainDevelopmentObject[] mdos = CollectionServiceFactory.getMdoSet(collections[i]).getMDOs();
                    for (int j = 0; j < mdos.length; j++) {
                        mdos[j].delete();
                    }
                }
    
                CollectionServiceFactory.getMdo(collections[i]).delete();
            }

        } catch (DeleteException ex) {
            throw new MMServiceException(this.getClass(), "execute", "Could not delete", ex);
        }
    }

    public MDOChangeInfo getAffectedObjects() {
        // An empty array or a null first element gives null instead of change info, because the
        // metamodel comes from the first collection; later elements are not checked for null.
        if (collections.length > 0 && collections[0] != null) {
            MDOChangeInfo changeInfo = new MDOChangeInfo(collections[0].getMetamodel());
            for (int i = 0; i < collections.length; i++) {
                // The deep branch mirrors doExecute, so the reported set matches what would
                // actually be deleted.
                if (deep) {
                    // The contained MDOs are added one by one.
                    changeInfo.getMDOsToDelete().add(CollectionServiceFactory.getMdoSet(collections[i]).getMDOs());
                }
    
                changeInfo.getMDOsToDelete().add(CollectionServiceFactory.getMdo(collections[i]));
            }
    
            return changeInfo;
        }

        return null;
    }
    
    public Collection[] getCollections() {
        return collections;
    }
    
    /**
     * The new array is used by both doExecute and getAffectedObjects, while deep keeps the value
     * given to the constructor.
     */
    public void setCollections(Collection[] collections) {
        this.collections = collections;
    }
    
    public boolean isDeep() {
        return deep;
    }
}
