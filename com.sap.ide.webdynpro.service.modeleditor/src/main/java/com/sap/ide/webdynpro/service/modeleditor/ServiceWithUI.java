package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.mmservices.cmi.model.ModelRepositoryManager;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.EditorService;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassEditorInput;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * This is the main class to access the services functionality.
 * It can be called from other plugins.
 * 
 * The static block starts the model editor plugin when this class is loaded.
 **/
public final class ServiceWithUI {

    static {
        // Runs once when the class is loaded. A startup failure is reported, and the class still
        // loads.
        try {
            Platform.getBundle(ServiceModelEditorPlugin.MODEL_EDITOR_PLUGIN_ID).start();
        }
        catch (org.osgi.framework.BundleException e) {
            ServiceModelEditorPlugin.internalError(
                ServiceWithUI.class,
                "<init>",
                e.getMessage(),
                e,
                false);
        }
    }


    /**
     * Creates a model via a wizard.
     * @return The created model or null.
     **/
    public static Model createModel(WebDynproRoot root, DtDictionaryRoot dedRoot) {
        return ModelService.createModelWithUI(root, dedRoot);
    }


    /**
     * Creates a model class in the context of the given model via a wizard.
     * @param model The model in which the model class should be created.
     * @return The created model class or null.
     **/
    public static ModelClass createModelClass(Model model) {
        return ModelService.createModelClassWithUI(model);
    }


    /**
     * Creates a model relation in the context of the given model class via a wizard.
     * @param modelClass The model class in which the model relation should be created.
     * @return The created model relation or null.
     **/
    public static ModelRelation createModelRelation(ModelClass modelClass) {
        return ModelService.createModelRelationWithUI(modelClass);
    }

    /**
     * Deletes a model class with user interaction.
     * @param modelClass The model class to be deleted.
     **/
    public static void deleteModelClass(ModelClass modelClass) {
        ModelService.deleteModelClassWithUI(modelClass);
    }

    /**
     * Deletes a model with user interaction.
     * @param model The model to be deleted.
     **/
    public static void deleteModel(Model model) {
        ModelService.deleteModelWithUI(model);
    }

    /**
     * Deletes a model relation with user interaction.
     * @param modelRelation The model relation to be deleted.
     **/
    public static void deleteModelRelation(ModelRelation modelRelation) {
        ModelService.deleteModelRelationWithUI(modelRelation);
    }

    /**
     * Opens an editor for the given model class.
     */
    public static IEditorPart editModelClass(ModelClass modelClass) {
        ModelClassEditorInput input = new ModelClassEditorInput(modelClass);
        return EditorService.openEditor(input);
    }


    /**
     * Adds another model to the list of used models of the given model.
     **/
    public static void addUsedModel(Model model) {
        // Writability of the model's repository object is checked before the wizard opens. If it
        // is not writable, the method returns without any message from this code.
        MMRepositoryObject[] ados = {MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(model, MMRepositoryObject.getProjectLocation(model), false))};
    	if (!RepositoryServices.checkWriteability(ados)) {
            return;
    	}
        ModelService.addUsedModelWithUI(model);
    }


    /**
     * Removes the given used model from the list of used models of the given model.
     * @param model Model which contains the used model.
     * @param usedModel Model which to remove from list.
     **/
    public static void removeUsedModel(Model model, Model usedModel) {
        // The user is asked first and writability is checked second. If the user declines, nothing
        // else happens.
        if (UIHelper.askUserToDelete(((MetamodelObject) usedModel).getName(), CoreTextPool.getInstance().getText(146))) {
            MMRepositoryObject[] ados = {MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(model, MMRepositoryObject.getProjectLocation(model), false))};
        	if (!RepositoryServices.checkWriteability(ados)) {
                return;
        	}
            ModelService.removeUsedModel(model, usedModel);
        }
    }


    /**
     * Renames a model class.
     * @param modelClass The model class to be renamed.
     * @return The result code of the rename.
     **/
    public static int renameModelClass(ModelClass modelClass) {
        return ModelService.renameModelClassWithUI(modelClass);
    }


    public static Model reImportModel(Model model) {
        return ModelService.reImportModel(model);
    }

    public static Model upgradeRFCModel(Model model) {
        return ModelService.upgradeRFCModel(model);
    }

    public static void closeOpenEditors(Model model) {
        IEditorPart editorPart;
        // Closes the editor of the model and of each of its model classes without saving them,
        // because closeEditor is passed false.
        ModelClass childModelClasses[] = model.getModelClasses();

        editorPart = EditorService.findDevelopmentObjectEditor(model);

            //Close Editor for Model
            if(editorPart != null) {
                    // This relies on an active workbench window and page, so it is meant to be
                    // called on the UI thread.
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editorPart,false);
            }

            //find and close editors for all the modelclasses of this model.
            for(int iCount = 0; iCount < childModelClasses.length; iCount++) {
                editorPart = EditorService.findDevelopmentObjectEditor(childModelClasses[iCount]);
                    if(editorPart != null){
                            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editorPart,false);
                    }
            }
    }

    /**
     * Returns true at the first open editor found, either for the model or for one of its model
     * classes.
     */
    public static boolean isEditorsForModelOpen(Model model) {
        IEditorPart editorPart;
        ModelClass childModelClasses[] = model.getModelClasses();

        editorPart = EditorService.findDevelopmentObjectEditor(model);

            //Check for Open Editor for Model
            if(editorPart != null) {
                    return true;
            }

            //Check for any open editors for modelclasses of this model.
            for(int iCount = 0; iCount < childModelClasses.length; iCount++) {
                editorPart = EditorService.findDevelopmentObjectEditor(childModelClasses[iCount]);
                    if(editorPart != null) {
                            return true;
                    }
            }
            return false;
    }
}
