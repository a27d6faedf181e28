package com.sap.ide.webdynpro.modeleditor.wizards.parameter.creation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The ParameterWizard is used to create a new parameter for a
 * {@link ParameterizedFeature}. The wizard contains a single
 * {@link ParameterWizardPropertiesPage} for editing name and type
 * of the parameter.
 */
public class ParameterWizard extends Wizard implements INewWizard {

  private static final TextPool mTextPool = TextPool.getInstance();
  private ParameterWizardData mData;
  
  /** The new parameter - result of the wizard. */
  private Parameter mNewParameter;
  
  /** The page used for editing the parameter properties. */
  private ParameterWizardPropertiesPage mPropertiesPage;
  

  /**
   * Creates a new parameter wizard for the given parameterized feature.
   */
  public ParameterWizard(ParameterizedFeature procedure) {
    super();
    // The default type is looked up by the metamodel name of the feature's root, so the feature
    // must already be attached to a root.
    mData = new ParameterWizardData(procedure, 
                                    MetamodelServices.getDefaultSimpleType(procedure.getRoot().getMetamodel().getName()));
  }

  /**
   * This returns false when creation fails, so the wizard stays open and the input is kept.
   */
  public boolean performFinish() {
    try {
      mNewParameter = mData.getProcedure().createParameter(mData.getName());
      MetamodelServices.setType(mNewParameter, mData.getType());
    }
    catch (CreateException e) {
      // The final false is passed on to internalError along with the exception; what it controls
      // is decided there.
      ServiceModelEditorPlugin.internalError(this.getClass(), "performFinish()", "Failed to create parameter ", e, false);
      return false;
    }
    return true;
  }
  
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    setWindowTitle(mTextPool.getText(322));
  }
  
  public void addPages() {
    mPropertiesPage = new ParameterWizardPropertiesPage(mData);
    addPage(mPropertiesPage);
  }
  
  /**
   * This is null until performFinish has created the parameter without an error.
   */
  public Parameter getParameter() {
    return mNewParameter;
  }
}
