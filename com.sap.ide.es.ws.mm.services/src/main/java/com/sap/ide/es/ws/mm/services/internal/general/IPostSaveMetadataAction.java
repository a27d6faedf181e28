package com.sap.ide.es.ws.mm.services.internal.general;

/**
 * {@link IPostSaveMetadataAction} allows to define an action that will be executed after save().
 */
public interface IPostSaveMetadataAction {
    /** 
     * Execute the postSaveAction
     */
    public void executePostSaveAction();
}
