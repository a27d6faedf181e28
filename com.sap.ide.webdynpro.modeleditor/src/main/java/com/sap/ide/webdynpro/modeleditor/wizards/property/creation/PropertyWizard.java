package com.sap.ide.webdynpro.modeleditor.wizards.property.creation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The PropertyWizard is used to create a new {@see Property} for
 * the given {@see ModelClass}. The wizard contains a single
 * {@see PropertyWizardPropertiesPage} for editing name, type,
 * visibility and read-only state of the property.
 */
public class PropertyWizard extends Wizard implements INewWizard {
  private static final TextPool mTextPool = TextPool.getInstance();
  
  /** The new property - result of the wizard. */
  private Property mNewProperty;

  /** The data model of the wizard. */
  private PropertyWizardData mData;

  /** The page used for editing the property properties. */
  private PropertyWizardPropertiesPage mPropertiesPage;

  /**
   * Creates a new property wizard for the given {@see ModelClass}.
   * 
   * @param modelClass  the model class for which the property should
   *                    be created.
   */
  public PropertyWizard(ModelClass modelClass) {
    // The wizard always works on a new property for the given class, never on an existing one.
    super();
    mData = new PropertyWizardData(modelClass);
  }

  
  /**
   * This returns false when creation fails, so the wizard stays open and the input is kept.
   */
  public boolean performFinish() {
    try {
      // create the new property
      mNewProperty = ServiceCreation.createProperty(mData.getModelClass(),
                                                    mData.getName(),
                                                    mData.getType(),
                                                    mData.getVisibility(),
                                                    mData.getIsReadOnly());
    }
    catch (CreateException e) {
      // The error is logged and reported (not log-only), and the wizard stays open.
      ModelEditorPlugin.internalError(this.getClass(),
                                      "performfinish",
                                      "Failed to create property ",
                                      e,
                                      false);
      return false;
    }
    return true;
  } // end of 'performFinish()'
  
  
  /**
   * Init the property wizard by setting its window title.
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    setWindowTitle(mTextPool.getText(330));
  } // end of 'init()'

  
  /**
   * Adds the page to the wizard.
   */
  public void addPages() {
    // The page shares mData with this wizard, so changes made on the page reach performFinish.
    mPropertiesPage = new PropertyWizardPropertiesPage(mData);
    addPage(mPropertiesPage);
  } // end of 'addPages()'

  
  /**
   * Provides access to the newly created property.
   *
   * @return the newly created property.
   */
  public Property getProperty() {
    return mNewProperty;
  } // end of 'getProperty()'


} // end of 'PropertyWizard'
