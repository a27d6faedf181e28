package com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.generation.eclipse.deletion.DeletionService;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizard;
import com.sap.ide.webdynpro.service.core.wizards.refactor.RenameWizardData;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * This class implements the wizard to rename
 * a {@see ModelClass}.
 */ 
public class RenameModelClassWizard extends RenameWizard {

  public RenameModelClassWizard(ModelClass modelClass) {
    super(modelClass);
  }
  
  /**
   * Passes the proposed name and package straight to the base wizard, so it can open with them
   * already filled in.
   */
  public RenameModelClassWizard(ModelClass modelClass, 
                                String newName,
                                String newPackage) {
    super(modelClass, newName, newPackage);
  }

  
  /**
   * Method to verify the entered name and package.
   *
   * @param nameInput      the name entered into the wizard.
   * @param packageInput   the package entered into the wizard.
   * @return null if the name is okay.
   *         A translated error message otherwise.
   */
  protected String verifyDevelopmentobjectName(String nameInput,
                                               String packageInput) {
    RenameWizardData wizardData = getWizardData();
    DevelopmentObject objectToRefactor = wizardData.getObjectToRefactor();

    // The model-level checks only run when the object is a model class with a parent model; in
    // every other case only the path check below is applied.
    if (objectToRefactor instanceof ModelClass) { 
      Model parentModel = ((ModelClass) objectToRefactor).getModel();
      if (parentModel != null) {
        // test for having a model class with the given name
        if (parentModel.hasModelClass(packageInput, nameInput)) {
          // The checks run in order and the first hit wins, so a clash with a sibling model class
          // is reported before a clash with the model itself.
          return mTPool.getText(19, nameInput);
        }
        // test for model named the same.
        else if (parentModel.getName().equals(nameInput)
            && parentModel.getPackage().equals(packageInput)) {
          // A model class may not take the same name and package as the model that contains it.
          return mTPool.getText(22);
        }
        // test for objects with same name and package on global level
        // within the model.
        else if (parentModel.getMetamodel().objectExists(packageInput, 
                                                         nameInput, 
                                                         WebDynproMDOEnum.MODELCLASS)) {
          // This finds an existing model class anywhere in the metamodel, not just inside this
          // model.
          return mTPool.getText(6, nameInput, packageInput);
        }
      }
    }
    
    // finnaly do only check for invalid characters
    // (all further tests will be performed in the next steps)
    IStatus validImplementation =
      CheckServices.isValidMDOPath(objectToRefactor.getMetamodel(),
                                   WebDynproMDOEnum.MODELCLASS,
                                   nameInput,
                                   packageInput,
                                   wizardData.getTemporarySourcePathIdentifier());

    // Only an ERROR stops the wizard; warnings and info statuses fall through and the name counts
    // as valid.
    if (validImplementation.getSeverity() == IStatus.ERROR) {
      return validImplementation.getMessage();
    }
    
    // if all tests are passed, return null
    return null;
  } // end of 'verifyDevelopmentobjectName()' 


  /*
   * Deletes the implementation of the given model class.
   *
   * @param objectToRenameImpl  the ModelClas to rename.
   */
  protected void deleteImplementation(DevelopmentObject objectToRenameImpl)
  {
    if (objectToRenameImpl instanceof ModelClass) { 
      // The deletion is scoped to the wizard's Eclipse project, not to the project found from the
      // model class.
      DeletionService theService = new DeletionService(getWizardData().getEclipseProject());
      // Objects that are not model classes are ignored and nothing is deleted.
      theService.deleteModelClass((ModelClass)objectToRenameImpl, true);
    }
  }


  /*
   * Generates the implementation of the renamed model class.
   *
   * @param renamedImpl     the ModelClass to generate.
   * @param progressDialog  the progress dialog whose monitor shows
   *                        the generation progress. 
   */
  protected void generateImplementation(DevelopmentObject renamedImpl,
                                        ProgressMonitorDialog progressDialog) {
    if (renamedImpl instanceof ModelClass) {
      ModelClass modelClass = (ModelClass)renamedImpl;
      // The project comes from the renamed model class itself, which may differ from the wizard's
      // project that was used for deletion.
      IProject project = ServicesEclipse.getEclipseProject(modelClass);
      
      // Progress is reported on the dialog's monitor, so the dialog must exist before this is
      // called.
      ModelClassService.generateModelClass(modelClass,
                                   project,
                                   progressDialog.getProgressMonitor());
    }
  }
  
  private static final TextPool mTPool = TextPool.getInstance();  
  
} // end of 'RenameModelClassWizard'
