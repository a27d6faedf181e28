package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;

/**
 * Interface for documents in the metamodel that implement transactional behavior.
 */
public interface MetamodelDocument
{

    /**
     * Commit all changes made to the document since #rollbackChanges() or #commitChanges(), using the default
     * Ticketing-System.
     */
    public CommitResult commitChanges() throws SaveException, DeleteException;

    /**
     * Commit all changes made to the document since #rollbackChanges() or #commitChanges().
     * 
     * @param ticketSystem Please {@link CommitService#commit(MetamodelTicket)}.
     */
    public CommitResult commitChanges(MetamodelTicket ticketSystem) throws SaveException, DeleteException;

    /**
     * Discard all changes made to the document since #rollbackChanges() or #commitChanges().
     */

    public RollbackResult rollbackChanges() throws LoadException;

    /**
     * Discard all changes made to the document since #rollbackChanges() or #commitChanges().
     * @param ticketSystem Please {@link RollbackService#rollback(MetamodelTicket)}.
     */
    public RollbackResult rollbackChanges(MetamodelTicket ticketSystem) throws LoadException;

}
