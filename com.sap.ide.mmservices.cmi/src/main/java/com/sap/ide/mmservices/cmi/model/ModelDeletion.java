package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.PreRemoveReferencedObjectEvent;

/**
 * Utility for removing metamodel entities for the Model, such as the
 * Model itself, its {@link ModelRelation} instances, its logical
 * dictionary and model usages.
 */
public class ModelDeletion {

    /**
     * Deletes the {@link Model} together with its logical dictionary.
     * 
     * @param model
     *            {@link Model} to delete.
     * @param projectLocation
     *            The project location.
     */
    public static void deleteModel(Model model, String projectLocation) {
    	// A null model is silently ignored rather than treated as an error.
    	if (model != null) {
    	    try {
    	        // first delete logical dictionary
		        if (model.hasLogicalDictionary()) {
		            // The dictionary is removed before the model so that its MDOs are collected
		            // while the model still references it.
		            deleteLogicalDictionary((DtLogicalDictionary)model.getLogicalDictionary(), projectLocation);
		        }
    	        model.delete();
    	    } catch (DeleteException e) {
    	        // A failure in either the dictionary deletion or the model deletion is reported
    	        // under the model's name.
    	        throw new MMServiceException(ModelDeletion.class, "deleteModel", //$NON-NLS-1$
    	                Messages.getString("CMIServices.ModelDeletion.DeleteMetatdataFalied_XMSG") + model.getName(), e); //$NON-NLS-1$
    	    }
    	}
    }
    
    /**
     * Deletes the {@link ModelRelation}.
     * 
     * @param modelRelation
     *            {@link ModelRelation} to delete.
     */
    public static void deleteModelRelation(ModelRelation modelRelation) {
        try {
            modelRelation.delete();
        } catch (DeleteException e) {
            throw new MMServiceException(ModelDeletion.class, "deleteModelRelation", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelDeletion.DeleteModelRelationFailed_XMSG") + modelRelation.getName(), e); //$NON-NLS-1$
        }
    }

    /**
     * Delete logical data structure and data type. The MDO belongs to the
     * dictionary will be collected and deleted, too.
     * 
     * @param dictionary the dictionary to be deleted.
     * @param projectLocation the project location.
     */
    public static void deleteLogicalDictionary(DtLogicalDictionary dictionary, String projectLocation) {
        try {
            // collect involved affected MDOs for removing
            MDOChangeInfo info = ModelRepositoryService.getMDOsAffectedByLogicalDictionaryDeletion(dictionary, projectLocation);
            MainDevelopmentObject[] mdosToDelete = info.getMDOsToDelete().getMDOs();
            
            // Deletion stops at the first failure, so MDOs earlier in the array stay deleted while
            // later ones remain.
            for (int i = 0; i < mdosToDelete.length; i++) {
                mdosToDelete[i].delete();
            }
        } catch (DeleteException e) {
            throw new MMServiceException(ModelDeletion.class, "deleteLogicalDictionary", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelDeletion.DeleteLogicalDictionaryFailed_XMSG") + dictionary.getName(), e); //$NON-NLS-1$
        } catch (LoadException e) {
            throw new MMServiceException(ModelDeletion.class, "deleteLogicalDictionary", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelDeletion.LoadDictionaryTypeFailed_XMSG") + dictionary.getName(), e); //$NON-NLS-1$
        }
    }
    

    /**
     * Delete the usage between two Models: if ancestorModel uses preNodeModel,
     * a {@link PreRemoveReferencedObjectEvent} is fired and preNodeModel is
     * removed from the used models of ancestorModel.
     * 
     * @param ancestorModel the model using preNodeModel.
     * @param preNodeModel the used model.
     */
    public static void deleteModelUsage(Model ancestorModel, Model preNodeModel) {
        
        // Does nothing if the usage does not exist, so no event is fired for a missing usage.
        if (ancestorModel.hasUsedModel(preNodeModel)) {
            
            PreRemoveReferencedObjectEvent preRemoveRefObjEvent = new PreRemoveReferencedObjectEvent(preNodeModel);
            // The event is fired before the removal so listeners still see the usage in place.
            ancestorModel.fireUserEvent(preRemoveRefObjEvent);
            
            ancestorModel.removeUsedModel(preNodeModel);
        }
    }
    
}
