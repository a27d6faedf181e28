package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.dd.general.repos.DictionaryRepositoryManager;

/**
 * Utility for accessing Model resources.
 */
public class ModelRepositoryService {

    /**
     * Computes and returns the MDOs affected by the creation of a model relation in the given model.
     * 
     * @param model
     *            Model.
     * @param projectPath
     *            The project location.
     * @return Affected MDOs.
     */
    public static MDOSet getMDOsAffectedByRelationCreation(Model model, String projectPath) {
        // Creating a relation only changes the owning model, so that model is the only affected
        // MDO; projectPath is not used.
        return new MDOSet(model);
    }

    /**
     * Computes and returns the MDOs affected by the modification of the given model relation.
     * 
     * @param modelRelation
     *            Model relation.
     * @param projectPath
     *            The project location.
     * @return Affected MDOs.
     */
    public static MDOSet getMDOsAffectedByRelationModification(ModelRelation modelRelation, String projectPath) {
        return new MDOSet(modelRelation.getModel());
    }

    /**
     * Computes and returns the MDOs affected by the deletion of the given model relation.
     * 
     * @param modelRelation
     *            Model relation.
     * @param projectPath
     *            The project location.
     * @return Affected MDOs.
     */
    public static MDOSet getMDOsAffectedByRelationDeletion(ModelRelation modelRelation, String projectPath) {
        return new MDOSet(modelRelation.getModel());
    }

    /**
     * Computes and returns the MDOs affected by the modification of the given model.
     * 
     * @param model
     *            Model.
     * @param projectPath
     *            The project location.
     * @return Affected MDOs.
     */
    public static MDOSet getMDOsAffectedByModelModification(Model model, String projectPath) {
        return new MDOSet(model);
    }

    /**
     * Computes and returns the MDOs affected by the deletion of the given model: the model, its model classes and
     * interfaces, and the entities of its logical dictionary.
     * 
     * @param model
     *            Model.
     * @param projectPath
     *            The project location.
     * @return Affected MDOs.
     */
    public static MDOChangeInfo getMDOsAffectedByModelDeletion(Model model, String projectPath) {
        MDOChangeInfo mdoChangeInfo = new MDOChangeInfo(model.getMetamodel());
        // The model, its classes and interfaces, and its dictionary entities are all collected
        // into one change set.
        mdoChangeInfo.getMDOsToDelete().add(model);
        ModelClass[] modelClasses = ModelService.getModelClassesAndInterfaces(model, false, null);
        mdoChangeInfo.getMDOsToDelete().add(modelClasses);

        if (model.hasLogicalDictionary()) {
            try {
                // The dictionary's own change set is merged in, so a single MDOChangeInfo covers
                // the whole deletion.
                mdoChangeInfo.add(getMDOsAffectedByLogicalDictionaryDeletion((DtLogicalDictionary)model.getLogicalDictionary(), projectPath));
            } catch (LoadException e) {
                throw new MMServiceException(ModelRepositoryService.class, "getRepositoryObjectsAffectedByModelDeletion", //$NON-NLS-1$
                        Messages.getString("CMIServices.ModelRepositoryService.LoadDictionaryFailed_XMSG"), e); //$NON-NLS-1$
            }
        }
        return mdoChangeInfo;
    }

    /**
     * Get entities (with logical data structure and data type) affected by deleting the given logical dictionary.
     * 
     * @param dictionary
     *            the given logical dictionary
     * @param projectPath
     *            The project location.
     * @return {@link MDOChangeInfo}
     */
    public static MDOChangeInfo getMDOsAffectedByLogicalDictionaryDeletion(DtLogicalDictionary dictionary, String projectPath) throws LoadException {

        MDOChangeInfo repositoryObjectChangeInfo = new MDOChangeInfo(dictionary.getMetamodel());

        // Lists every simple type and structure under the dictionary root; each one is then
        // filtered by the dictionary it belongs to.
        DtSimpleType[] simpleTypes = ((DtDictionaryRoot)dictionary.getRoot()).getSimpleTypes();
        DtGeneralStructure[] structures = ((DtDictionaryRoot)dictionary.getRoot()).getStructures();

        // add dictionary MDO to the list for deletion
        repositoryObjectChangeInfo.getMDOsToDelete().add(DictionaryRepositoryManager.getRepositoryObject(dictionary, projectPath, true).getMDOs());

        // add simple types associated with dictionary MDO to the list for deletion
        for (int i = 0; i < simpleTypes.length; i++) {
            // Only types bound to this dictionary are included; types from other logical
            // dictionaries under the same root are left out.
            if (dictionary.equals(simpleTypes[i].getLogicalDictionary())) {
                repositoryObjectChangeInfo.getMDOsToDelete().add(DictionaryRepositoryManager.getRepositoryObject(simpleTypes[i], projectPath, true).getMDOs());
            }
        }

        // add structures associated with dictionary MDO to the list for deletion
        for (int i = 0; i < structures.length; i++) {
            if (dictionary.equals(structures[i].getLogicalDictionary())) {
                repositoryObjectChangeInfo.getMDOsToDelete().add(DictionaryRepositoryManager.getRepositoryObject(structures[i], projectPath, true).getMDOs());
            }
        }

        return repositoryObjectChangeInfo;
    }

}
