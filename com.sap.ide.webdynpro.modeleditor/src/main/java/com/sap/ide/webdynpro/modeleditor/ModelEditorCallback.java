/*
 * Opens Eclipse wizard dialogs on the active workbench shell so a model editor can create models,
 * model classes and relations, rename a model class, pick used models, and reimport or upgrade an
 * existing model. Each create, reimport and upgrade method takes the wizard's result only when the
 * dialog ends with OK. Errors, including any Throwable raised inside the try blocks, are logged
 * through internalError rather than thrown. Reimport and upgrade share ModelWizard with an
 * operation code and, on success, save all metadata of the resulting model's metamodel. Two static
 * fields cache classes loaded by name on first use.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ModelDialog;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ModelWizard;
import com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation.ModelClassWizard;
import com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation.RenameModelClassWizard;
import com.sap.ide.webdynpro.modeleditor.wizards.relation.creation.ModelRelationWizard;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectFilter;
import com.sap.ide.webdynpro.service.core.model.ServiceWithUI;
import com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizardDialog;
import com.sap.ide.webdynpro.service.modeleditor.IModelEditorCallback;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The implementation of the IModelEditorCallback.
 * 
 */
public class ModelEditorCallback implements IModelEditorCallback {
	
	/**
	 * Operation codes handed to the four-argument ModelWizard constructor to choose between
	 * reimport and RFC upgrade of an existing model.
	 */
	public static final int OPERATION_TYPE_REIMPORT = 2; 
	public static final int OPERATION_TYPE_UPGRADE_RFC = 3; 
	/**
	 * Both fields start null and are filled by loadClass the first time the conditional
	 * expressions below need them; later calls reuse the cached Class.
	 */
	static Class serviceWithUIClass;
	static Class dtDictionaryRootClass;

	/**
	 * Both roots are required; if either is null the error is logged and null is returned without
	 * showing any dialog.
	 */
	public Model createModel(WebDynproRoot wdRoot, DtDictionaryRoot dictRoot) {
		Model model = null;
		try {
			if (wdRoot != null && dictRoot != null) {
				// create wizard
				ModelWizard wizard = new ModelWizard(wdRoot, dictRoot);
				// The dialog is parented to the active workbench window's shell; if no window is
				// active that call yields null, and the resulting exception is caught and logged
				// below.
				final Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

				// create and open dialog
				ModelDialog dialog = new ModelDialog(activeShell, wizard);
                
                // Only OK copies the wizard's model; Cancel leaves the result null.
                if (dialog.open() == Window.OK) {
                    model = wizard.getModel();
                }
			} else {
				ModelEditorPlugin.internalError(this.getClass(), "ceateModel", "WebDynproRoot or DictionaryRoot not found.", null, false);
			}
		}
		catch (Throwable thr) {
			// Catching Throwable means callers never see an exception, so a null return covers
			// cancel, a missing input and a failure alike.
			ModelEditorPlugin.internalError(this.getClass(), "createModel", "An error ocurred. See error log for more details.", thr, false);
		}
		
		return model;
	}

	/**
	 * Same flow as createModel: a null model is logged and null is returned; otherwise the class
	 * created by the wizard is returned only after OK.
	 */
	public ModelClass createModelClass(Model model) {
		ModelClass newModelClass = null;
		try {
			if (model != null) {
				// create wizard
				ModelClassWizard wizard = new ModelClassWizard(model);
				final Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				// create and open dialog -> WizardDialog
				WizardDialog dialog = new WizardDialog(activeShell, wizard);
				if (dialog.open() == Window.OK) {
					newModelClass = wizard.getModelClass();
				}
			} else {
				ModelEditorPlugin.internalError(this.getClass(), "ceateModelClass", "model not found.", null, false);
			}
		}
		catch (Throwable thr) {
			ModelEditorPlugin.internalError(this.getClass(), "createModelClass", "An error ocurred. See error log for more details.", thr, false);
		}
		
		return newModelClass;
	}

	/**
	 * Same pattern for relations: the new relation starts from modelClass, and null is returned on
	 * a missing input, Cancel or any error.
	 */
	public ModelRelation createModelRelation(ModelClass modelClass) {
		ModelRelation modelRelation = null;
		try {
			if (modelClass != null) {
				// create wizard
				ModelRelationWizard wizard = new ModelRelationWizard(modelClass);
				final Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				// create and open dialog -> WizardDialog
				WizardDialog dialog = new WizardDialog(activeShell, wizard);
				
				if (dialog.open() == Window.OK) {
					modelRelation = wizard.getModelRelation();
				}
			} else {
				ModelEditorPlugin.internalError(this.getClass(), "ceateModelRelation", "modelClass not found.", null, false);
			}
		}
		catch (Throwable thr) {
			ModelEditorPlugin.internalError(this.getClass(), "createModelRelation", "An error ocurred. See error log for more details.", thr, false);
		}
		
		return modelRelation;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.webdynpro.service.modeleditor.IModelEditorCallback#addUsedModel(com.sap.ide.metamodel.webdynpro.model.Model)
	 */
	public void addUsedModel(Model model) {
		// There is no try block here, so a null model fails at the casts below and the exception
		// reaches the caller.
		ModelFilter filter = new ModelFilter(model);
		
		// The selection is scoped by the name of the metamodel that owns the model's root, and the
		// filter below narrows the candidates.
		Model[] models = 
				ServiceWithUI.selectModel(filter, ((MetamodelObject) ((DevelopmentObject) model).getRoot()).getMetamodel()
				        .getName());
		// A null or empty selection, such as after Cancel, leaves the model unchanged.
		if (models == null || models.length <= 0) {
			return;
		}
		
		for (int i = 0; i < models.length; i++) {
			model.addUsedModel(models[i]);
		}
	}

	/**
	 * Accepts only a different Model of the same model type whose type allows dependencies, with
	 * no used-model link in either direction between the two.
	 */
	class ModelFilter implements DevelopmentObjectFilter {
		Model mModel;
		ModelFilter(Model model) {
			mModel = model;
		}
		public boolean isValidObject(DevelopmentObject obj) {
			boolean match = false;
			if (obj instanceof Model) {
                final Model model = (Model) obj;
				// Example: if model A already uses B, then adding to A rejects B because of
				// mModel.hasUsedModel, and adding to B rejects A because of model.hasUsedModel, so
				// no direct two-way link can arise.
				match = model != mModel && model.getModelType() == mModel.getModelType() && 
						model.getModelType().getDependenciesAllowed() && !mModel.hasUsedModel(model) && !model.hasUsedModel(mModel);
			}
			return match;
		}
	}
	
	/**
	 * Returns the dialog's return code; Window.CANCEL is returned for a null class or when
	 * creating or opening the dialog throws.
	 */
	public int renameModelClass(ModelClass modelClass) {
        int result = Window.CANCEL;
        if (modelClass == null) {
            return result;
        }
        
        try {
            RenameModelClassWizard wizard = new RenameModelClassWizard(modelClass);
            RenameWizardDialog dialog = new RenameWizardDialog(wizard);
            result = dialog.open();
        }
        catch (Throwable t){
        	// The error is reported through ServiceModelEditorPlugin and attributed to
        	// ServiceWithUI, which is loaded by name once and then cached.
        	ServiceModelEditorPlugin.internalError(serviceWithUIClass == null ? (serviceWithUIClass = loadClass("com.sap.ide.webdynpro.service.core.model.ServiceWithUI")) : serviceWithUIClass, 
                "renameModelClass", "An error ocurred. See error log for more details.", t, false);
        }
        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see com.sap.ide.webdynpro.service.modeleditor.IModelEditorCallback#reimportModel(com.sap.ide.metamodel.webdynpro.model.Model)
     */
    public Model reimportModel(Model model){
    	if (null==model){
        	return null;
        }
		// Editors open on the model must be closed before reimport can go on; answering No returns
		// null without showing the wizard.
		if (com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI.isEditorsForModelOpen(model)){
			boolean bCloseOpendEditors = 
				    MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"Reimport",
				    "Some editor(s) related to the model are open.  For reimport to continue, these editors should be closed.  Close related editors now?");
			if (!bCloseOpendEditors){
				return null; // NO as answer
			}			
			else {
				// YES as answer
				com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI.closeOpenEditors(model);
			}
		}
        // These lookups run outside the try, so a failed cast or a NoClassDefFoundError from
        // loadClass propagates to the caller.
        final WebDynproRoot wdRoot = (WebDynproRoot) ((DevelopmentObject) model).getRoot();
		// The dictionary root is fetched from the model's own metamodel by its Class, which is
		// cached in dtDictionaryRootClass.
		final DtDictionaryRoot dictRoot = 
				(DtDictionaryRoot) ((MetamodelObject) model).getMetamodel().getRoot(dtDictionaryRootClass == null ? (dtDictionaryRootClass = loadClass("com.sap.ide.metamodel.dictionary.DtDictionaryRoot")) : dtDictionaryRootClass);
		try {
			if (wdRoot != null && dictRoot != null) {
				// create wizard
				ModelWizard wizard = new ModelWizard(wdRoot, dictRoot, OPERATION_TYPE_REIMPORT, model);
				Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				// create and open dialog
				ModelDialog dialog = new ModelDialog(activeShell, wizard);

				// The parameter is reassigned only on OK, so after Cancel or a caught error the
				// original model is returned.
				if (dialog.open() == Window.OK) {
					// save all metadata of the reimported model
					model = wizard.getModel();
					if (null != model){
						Metamodel metamodel = ((MetamodelObject) ((DevelopmentObject) model).getRoot()).getMetamodel();
						// Persists every metadata object of the reimported model's metamodel.
						MetamodelManager.saveAllMetaData(metamodel);
					}
				}
			} else {
				ModelEditorPlugin.internalError(this.getClass(), "ReimportModel", "WebDynproRoot or DictionaryRoot not found.", null, false);
			}
		} catch (Throwable thr) {
			ModelEditorPlugin.internalError(this.getClass(), "ReimportModel", "An error ocurred. See error log for more details.", thr, false);
		}
		return model;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.ide.webdynpro.service.modeleditor.IModelEditorCallback#upgradeRFCModel(com.sap.ide.metamodel.webdynpro.model.Model)
     */
    public Model upgradeRFCModel(Model model){
        // Unlike reimportModel, no check for open editors is made before the upgrade wizard opens.
        if (null==model){
            return null;
        }
        
        final WebDynproRoot wdRoot = (WebDynproRoot) ((DevelopmentObject) model).getRoot();
		final DtDictionaryRoot dictRoot = 
		    			(DtDictionaryRoot) ((MetamodelObject) model).getMetamodel().getRoot(dtDictionaryRootClass == null ? (dtDictionaryRootClass = loadClass("com.sap.ide.metamodel.dictionary.DtDictionaryRoot")) : dtDictionaryRootClass);
		try {
			if (wdRoot != null && dictRoot != null) {
				// create wizard
				ModelWizard wizard = new ModelWizard(wdRoot, dictRoot, OPERATION_TYPE_UPGRADE_RFC, model);
				Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				// create and open dialog
				ModelDialog dialog = new ModelDialog(activeShell, wizard);
				if (dialog.open() == Window.OK) {
					model = wizard.getModel();
					// The wizard may return no model; in that case nothing is saved and null is
					// returned.
					if (model != null) {
						Metamodel metamodel = ((MetamodelObject) ((DevelopmentObject) model).getRoot()).getMetamodel();
						MetamodelManager.saveAllMetaData(metamodel);
					}
				}
			} else {
				ModelEditorPlugin.internalError(this.getClass(), "UpgradeRFC", "WebDynproRoot or DictionaryRoot not found.", null, false);
			}
		} catch (Throwable thr) {
			ModelEditorPlugin.internalError(this.getClass(), "Upgrade of RFC", "An error ocurred. See error log for more details.", thr, false);
		}
		return model;

    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
     * can use this inside conditional expressions without a try block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
