/*
 * Rebuilds a model-class editor input from a saved memento. The method reads five string keys,
 * then resolves project, metamodel, WebDynpro root, model and model class in that order. It
 * returns null if a key is missing, the project is not accessible, the model fails to load, or the
 * model or class is not found. So a caller gets either a complete ModelClassEditorInput or
 * nothing.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectElementFactory;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassEditorInput;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IMemento;

/** This class is the factory class for creating the model elements using the memento
 *
 */
public class ModelElementFactory extends DevelopmentObjectElementFactory {
    
  public final static String FACTORY_ID = "com.sap.ide.webdynpro.service.modeleditor.ModelElementFactory";
  
  /**
   * These keys name the model that owns the class. The project, package and development-object
   * keys are read below as string literals.
   */
  public static final String KEY_MODEL = "model";
  public static final String KEY_MODEL_PACKAGE = "modelPackage";
  
    public IAdaptable createElement(IMemento memento) {
        String projectName = memento.getString("project");
        if (projectName == null) {
          return null;
        }
        // The project is resolved by name from the workspace root, so the isAccessible check is
        // what rejects a project that is missing or closed.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
        if (project == null || !((IResource) project).isAccessible()) {
          return null;
        }
        // "package" and "developmentObject" identify the model class inside the model, and are
        // used only at the final lookup.
        String developmentObjectPackage = memento.getString("package");
        if (developmentObjectPackage == null) {
          return null;
        }
        String developmentObjectName = memento.getString("developmentObject");
        if (developmentObjectName == null) {
          return null;
        }
        String modelName = memento.getString(KEY_MODEL);
        if (modelName == null) {
          return null;
        }
        String modelPackage = memento.getString(KEY_MODEL_PACKAGE);
        if (modelPackage == null) {
          return null;
        }
        Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
        WebDynproRoot wdRoot = WebDynproRootManager.getWebDynproRoot(metamodel);
        Model model = null;
        try {
          // A load failure is treated like any other missing piece, so the caller gets null.
          model = wdRoot.getModel(modelPackage, modelName);
        } catch (LoadException e) {
          return null;
        }
        if (model == null) {
          return null;
        }
        ModelClass modelClass = model.getModelClass(developmentObjectPackage, developmentObjectName);
        if (modelClass == null) {
          return null;
        }
        return new ModelClassEditorInput(modelClass);
    }
}
