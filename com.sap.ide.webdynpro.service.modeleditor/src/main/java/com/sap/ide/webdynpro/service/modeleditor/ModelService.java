package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.generationfwk.GenerationBase;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.sap.ide.webdynpro.generation.naming.NamingService;
import com.sap.ide.webdynpro.service.core.CallbackException;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.EditorService;
import com.sap.ide.webdynpro.service.core.PreRemoveReferencedObjectEvent;
import com.sap.ide.webdynpro.service.core.UIHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Service for model related operations
 *
 */
public final class ModelService {
    /** Reference to callback of model editor plugin */
    private static IModelEditorCallback mModelEditorCallback;

    /**
     * Sets the model editor callback
     *
     * @param callback
     *            model editor callback
     * @precondition callback != null
     */
    public static void initialize(IModelEditorCallback callback) {
        // Only the first registered callback is kept; later calls print a warning and are ignored,
        // so a callback cannot be replaced once set.
        if (mModelEditorCallback != null) {
            System.out.println("Warning: Context callback already set");
            return;
        }

        mModelEditorCallback = callback;
    }

    /**
     * Creates new model
     * 
     * @param application
     *            Web Dynpro root
     * @param dictionaryRoot
     *            Dictionary
     * @return new model
     */
    public static Model createModelWithUI(WebDynproRoot application, DtDictionaryRoot dictionaryRoot) {
        // Throws CallbackException if initialize has not been called yet, like every method that
        // goes through getModelEditorCallback.
        return getModelEditorCallback().createModel(application, dictionaryRoot);
    }

    /**
     * Returns null without opening any dialog when the repository objects touched by class
     * creation are not writeable.
     */
    public static ModelClass createModelClassWithUI(Model model) {
        MMRepositoryObject[] modelObjects = ModelRepositoryService.getRepositoryObjectsAffectedByModelClassCreation(model);
        boolean isWriteable = RepositoryServices.checkWriteability(modelObjects);

        if (!isWriteable) {
            return null;
        }
        return getModelEditorCallback().createModelClass(model);
    }

    /**
     * Creates new model relation
     * 
     * @param modelClass
     *            Model class.
     * @return The model relation if created
     */
    public static ModelRelation createModelRelationWithUI(ModelClass modelClass) {
        // Writeability is checked on the objects of the whole owning model, not only on the given
        // class.
        MMRepositoryObject[] modelObjects = ModelRepositoryService.getRepositoryObjectsAffectedByRelationCreation(modelClass.getModel());
        boolean isWriteable = RepositoryServices.checkWriteability(modelObjects);

        if (!isWriteable) {
            return null;
        }
        return getModelEditorCallback().createModelRelation(modelClass);
    }

    /**
     * Delete the given Model
     * 
     * @param model
     *            model
     */
    public static void deleteModelWithUI(Model model) {

        DeleteModelDialog dialog = new DeleteModelDialog(model);

        // Zero is the value the dialog returns for OK; any other result, including a closed
        // window, leaves the model untouched.
        final int OK = 0;
        if (dialog.open() == OK) {
            try {
                // The writeability check runs only after the user confirmed, so a read-only model
                // is still offered for deletion first.
                MMRepositoryObject[] modelObjects = ModelRepositoryService.getRepositoryObjectsAffectedByModelDeletion(model);
                boolean isWriteable = RepositoryServices.checkWriteability(modelObjects);

                if (!isWriteable) {
                    return;
                }

                ServiceDeletion.deleteModel(model);
            } catch (LoadException e) {
                // The class object is looked up once and cached in modelServiceClass for later
                // error reports.
                ServiceModelEditorPlugin.internalError(modelServiceClass == null ? (modelServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.ModelService")) : modelServiceClass, "deleteModelWithUI", "Model deletion failed. "
                    + "Description: Cannot retrieve corresponding repository objects.", e, false);

                return;
            }
        }
    }

    /**
     * Delete the given Model class
     * 
     * @param modelClass
     *            Model class
     */
    public static void deleteModelClassWithUI(ModelClass modelClass) {
        // Text 127 of the core text pool is the prompt used for both class and relation deletion.
        boolean askUser =

            UIHelper.askUserToDelete(modelClass.getName(), CoreTextPool.getInstance().getText(127));

        if (askUser) {
            MMRepositoryObject[] modelObjects = ModelRepositoryService.getRepositoryObjectsAffectedByModelClassDeletion(modelClass);
            boolean isWriteable = RepositoryServices.checkWriteability(modelObjects);

            if (!isWriteable) {
                return;
            }

            // An open editor on the class is closed without saving before deletion, so it never
            // shows a removed object.
            IEditorPart editor = EditorService.findDevelopmentObjectEditor(modelClass);
            if (editor != null) {
                // Assumes an active workbench window and page exist; this must run on the UI
                // thread.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editor, false);
            }
            ServiceDeletion.deleteModelClass(modelClass);
        }

    }

    /**
     * Delete the given Model relation
     * 
     * @param modelRelation
     *            Model relation
     */
    public static void deleteModelRelationWithUI(ModelRelation modelRelation) {
        boolean askUser =

            UIHelper.askUserToDelete(modelRelation.getName(), CoreTextPool.getInstance().getText(127));

        if (askUser) {
            MMRepositoryObject[] modelObjects = ModelRepositoryService.getRepositoryObjectsAffectedByRelationDeletion(modelRelation);
            boolean isWriteable = RepositoryServices.checkWriteability(modelObjects);

            if (!isWriteable) {
                return;
            }

            ServiceDeletion.deleteModelRelation(modelRelation);
        }
    }

    /**
     * Add as used model
     * 
     * @param model
     *            Model.
     */
    public static void addUsedModelWithUI(Model model) {
        getModelEditorCallback().addUsedModel(model);
    }

    /**
     * Gets the source location on file system for a specified development object
     *
     * @param obj
     *            MainDevelopmentObject
     * @return source path
     * @precondition obj != null
     *
     */
    public static IPath getSourcePath(MainDevelopmentObject obj) {
        // Strips the package folders plus the file name from the absolute path. With the path
        // /ws/src/com/acme/M.xml and the package com/acme, 2 + 1 segments are removed, which
        // leaves /ws/src.
        IPath absPath = new Path(obj.getAbsolutePath());
        IPath relPath = new Path(obj.getPackage());
        return absPath.removeLastSegments(relPath.segmentCount() + 1);
    }

    /**
     * Invokes the generation of the persistent model
     *
     * @param model
     *            the model
     * @param monitor
     *            the process monitor
     *
     */
    public static void generateModel(Model model, IProgressMonitor monitor) {

        // Generation writes into the project's own location on disk, not into a source folder.
        IProject project = ServicesEclipse.getEclipseProject(model);

        // Initialize generation and start engine
        GenerationEclipse generator = new GenerationEclipse(monitor);
        String srcPath = project.getLocation().toFile().getAbsolutePath();
        generator.setTargetPath(srcPath);
        // Incremental generation is set before refreshConfiguration so the refreshed configuration
        // takes it into account.
        generator.setIncremental(true);
        generator.refreshConfiguration();
        generator.generatePersistentModel(model, false, false, true, true);
        // cleanup runs only when generation returns normally; an exception thrown by
        // generatePersistentModel skips it.
        generator.cleanup();
    }    

    /**
     * Removes the reference to a model from consumer model
     *
     * @param consumerModel
     *            Consumer model
     * @param usedModel
     *            Model to be removed
     *
     */
    public static void removeUsedModel(Model consumerModel, Model usedModel) {
        // Does nothing when usedModel is not referenced, so no event fires for a missing
        // reference.
        if (consumerModel.hasUsedModel(usedModel)) {
            PreRemoveReferencedObjectEvent event = new PreRemoveReferencedObjectEvent(usedModel);

            // The event fires before the reference is removed, so listeners still see the used
            // model attached.
            consumerModel.fireUserEvent(event);
            consumerModel.removeUsedModel(usedModel);
        }
    }

    /**
     * Retrieves the workspace folder containing the generated file
     * of the model class cmpKey
     *
     * @param cmpKey
     *            ModelClass
     * @param projectDir
     *            Directory of the project
     * @return Parent Folder of the ModeClass
     */
    private static IFolder getParentFolder(ModelClass cmpKey, String projectDir) {

        // Builds the path of the generated file from the project directory and the generation
        // output infix.
        String genPath = projectDir + GenerationEclipse.getGenerationOutputPathInfix();
        NamingService namingService = new NamingService(genPath);
        String srcPath = ((NamingGenerationUnitFile) namingService.getModelClassNaming(cmpKey)).getAbsoluteFilePath();

        IPath path = new Path(srcPath);
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
        IFolder parentFolder = null;
        // getFileForLocation returns null when the path is outside the workspace; the method then
        // returns null.
        if (file != null) {
            parentFolder = (IFolder) file.getParent();
        }

        return parentFolder;
    }

    /**
     * @return The model editor callback helper
     * @throws CallbackException
     *             Thrown when no model editor callback has been registered
     */
    private static IModelEditorCallback getModelEditorCallback() throws CallbackException {

        // Throws the unchecked-signature CallbackException when no callback has been registered
        // through initialize.
        if (mModelEditorCallback == null) {

            throw new CallbackException("No context callback registered");
        }
        else {
            return mModelEditorCallback;
        }
    }

    /**
     * Renames the model class to a new name
     * 
     * @param modelClass
     *            The model class to be renamed
     * @return result of the rename
     */
    public static int renameModelClassWithUI(ModelClass modelClass) {
        return getModelEditorCallback().renameModelClass(modelClass);
    }

    public static Model reImportModel(Model model) {
    	return getModelEditorCallback().reimportModel(model);
    }

    public static Model upgradeRFCModel(Model model) {
    	return getModelEditorCallback().upgradeRFCModel(model);
    }
    
    // cached class object used for error reporting
    static Class modelServiceClass;

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError so the lookup can sit
     * inside an expression.
     */
    static Class classForName(String className) {

        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
