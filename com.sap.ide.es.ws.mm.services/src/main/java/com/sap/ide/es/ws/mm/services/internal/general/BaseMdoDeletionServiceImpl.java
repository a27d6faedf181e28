/*
 * Deletes an array of MDOs and reports the objects affected. For each MDO in turn, doExecute first
 * detaches it from its owning collection through MdoServices and then deletes it. A
 * DeleteException stops the loop with earlier MDOs already deleted. getAffectedObjects lists every
 * MDO for deletion and its referencing MDOs for modification, or returns null for an empty array.
 */
package com.sap.ide.es.ws.mm.services.internal.general;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * This is the base class for the service implementation of deleting MDOs.
 */
public class BaseMdoDeletionServiceImpl extends BaseServiceImpl {
    private MainDevelopmentObject[] mdos;

    /**
     * Creates a new object of the class BaseMdoDeletionServiceImpl.
     *
     * @param mdos the MDOs to delete
     */
    public BaseMdoDeletionServiceImpl(MainDevelopmentObject[] mdos) {
        this.mdos = mdos;
    }

    public void doExecute() {
        for (int i = 0; i < mdos.length; i++) {
            MdoServices.removeReferencesFromReferencingMDOs(mdos[i]);
            try {
                mdos[i].delete();
            } catch (DeleteException ex) {
                throw new MMServiceException(this.getClass(), "execute", "Mdo could not be deleted", ex);
            }
        }
    }

    public MDOChangeInfo getAffectedObjects() {
        if (mdos.length > 0) {
            MDOChangeInfo changeInfo = new MDOChangeInfo(mdos[0].getMetamodel());
            for (int i = 0; i < mdos.length; i++) {
                changeInfo.getMDOsToDelete().add(mdos[i]);
                
                // For a Service these are its web services and its service collection; for a
                // Consumer, its consumer configurations and its consumer collection.
                MainDevelopmentObject[] referencingMdos = MdoServices.getReferencingMDOs(mdos[i]);
                changeInfo.getMDOsToModify().add(referencingMdos);
            }
            
            return changeInfo;
        }

        return null;
    }
}
