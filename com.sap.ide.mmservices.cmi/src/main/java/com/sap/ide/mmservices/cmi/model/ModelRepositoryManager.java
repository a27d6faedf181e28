package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

/**
 * Utility for handling Model resources.
 */
public class ModelRepositoryManager {

    /**
     * Creates the repository object for the given model.
     * 
     * @param model
     *            The model.
     * @param projectPath
     *            The project location.
     * @param includesAllLanguageFiles
     *            Whether all language files should be included.
     * @return Repository object.
     */
    public static MMRepositoryObject getRepositoryObject(Model model, String projectPath, boolean includesAllLanguageFiles) {
        // The repository object is named by the model's qualified name with the type "Model", and
        // holds that single MDO.
        Metamodel mmFrom = model.getRoot().getMetamodel();
        MMRepositoryObject repositoryObject = new MMRepositoryObject(mmFrom, projectPath, "Model", model.getQualifiedName(), includesAllLanguageFiles); //$NON-NLS-1$
        repositoryObject.addMDO(model);

        return repositoryObject;
    }

    /**
     * Returns the repository object for the given model relation.
     * 
     * @param modelRelation
     *            Model relation.
     * @param projectPath
     *            The project location.
     * @param includesAllLanguageFiles
     *            Whether all language files should be included.
     * @return Repository object.
     */
    public static MMRepositoryObject getRepositoryObject(ModelRelation modelRelation, String projectPath, boolean includesAllLanguageFiles) {
        // A relation has no repository object of its own; it is stored within its model's object.
        Model model = modelRelation.getModel();
        return getRepositoryObject(model, projectPath, includesAllLanguageFiles);
    }

    /**
     * Returns the repository object containing model for the given model relation role.
     * 
     * @param role
     *            Model relation role.
     * @param projectPath
     *            The project location.
     * @param includesAllLanguageFiles
     *            Whether all language files should be included.
     * @return Repository object.
     */
    public static MMRepositoryObject getRepositoryObject(ModelRelationRole role, String projectPath, boolean includesAllLanguageFiles) {
        // A role resolves through its relation to the owning model, so all three overloads return
        // the same kind of object for that model.
        Model model = role.getModelRelation().getModel();
        return getRepositoryObject(model, projectPath, includesAllLanguageFiles);
    }

}
