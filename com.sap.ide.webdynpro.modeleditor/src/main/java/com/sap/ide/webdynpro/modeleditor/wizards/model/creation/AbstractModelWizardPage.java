package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.MMCCheckServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractModelWizardPage extends WizardPage {
  /* 
   * constants and text pools
   */
  protected static final CoreTextPool mCPool                   = CoreTextPool.getInstance();
  protected static final TextPool     mTPool                   = TextPool.getInstance();
  protected static final String       MODEL                    = mCPool.getText(112);
  /**
   * Unlike MODEL, this is an instance field, so it is read once per page.
   */
  protected final        String       BROWSE                   = mCPool.getText(208);
  /* 
   * auxiliary
   */
  /** The wizard data. */
  protected ModelWizardData           mWizardData;
  /** The web dynpro root object. */
  protected WebDynproRoot             mWebDynproRoot;
  /** Array of available web dynpro model instances. */
  protected Model[]                   mAvailableModels;
  /*
   * UI elements
   */
  /** The model name field. */
  protected Text                      mModelNameField;
  /** The model package field. */
  protected Text                      mModelPackageField;
  /** The source path list. */
  protected List                      mSourcePathList;
  /** The button to browse packages. */
  protected Button                    mModelPackageButton;
  /** The modified listener. */
  protected ModelNameModifyListener mModelNameModifyListener;


  /**
   * The constructor.
   * 
   * @param pageName
   *          The page name
   * @param pageTitle
   *          The page title
   * @param pageDescription
   *          The page description
   * @param data
   *          The model wizard data
   * @param webDynproRoot
   *          The web dynpro root object
   */
  public AbstractModelWizardPage(String pageName, String pageTitle, String pageDescription,
      ModelWizardData data, WebDynproRoot webDynproRoot) {

    super(pageName, pageTitle, SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
    setDescription(pageDescription);
    mWizardData = data;
    mWebDynproRoot = webDynproRoot;
    try {
      // If loading fails, mAvailableModels stays null. validatePackageName checks for null before
      // using it.
      mAvailableModels = mWebDynproRoot.getModels();
    } catch (LoadException e) {
      ServiceModelEditorPlugin.internalError(getClass(), 
                                      "AbstractModelWizardPage",
                                      "Failed to load web dynpro model instances",
                                      e, 
                                      true);
    }
  }

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
    Composite root = new Composite(parent, SWT.NONE);
    root.setLayout(new FillLayout());
    setControl(root);

    // Four columns: each row holds a label, a field spanning two columns, and a button or
    // placeholder.
    IGridLayoutPane wizardPane = PaneFactory.createGridLayoutPane(root, 4);
    wizardPane.setSpacing(5, 10);
    /* 
     * controls common for all sub-classes
     */
    wizardPane.addTextLabel(mTPool.getText(401));
    IGridLayoutData gridLayoutData;
    gridLayoutData = wizardPane.createGridLayoutData(4, 1, true, false, 2, 1);
    this.mModelNameField = wizardPane.addTextField(mWizardData.getModelName(), false, gridLayoutData);
    mModelNameModifyListener = new ModelNameModifyListener();
    this.mModelNameField.addModifyListener(mModelNameModifyListener);
    
    // The placeholder fills the fourth column of the name row. The package row uses the Browse
    // button there instead.
    wizardPane.addPlaceholder();
    wizardPane.addTextLabel(mTPool.getText(402));
    gridLayoutData = wizardPane.createGridLayoutData(4, 1, true, false, 2, 1);
    
    this.mModelPackageField = wizardPane.addTextField(mWizardData.getModelPackage(),
                                                      false, gridLayoutData);
    
    mModelPackageField.addModifyListener(new ModelPackageModifyListener());
    mModelPackageButton = wizardPane.addPushButton(this.BROWSE);
    mModelPackageButton.addSelectionListener(new BrowseModelPackageButtonListener(this));
    
    wizardPane.addTextLabel(mCPool.getText(207));
    gridLayoutData = wizardPane.createGridLayoutData(4, 1, true, false, 2, 1);
    // A fixed height hint of 40 for the source path list row, which is added below.
    gridLayoutData.getGridData().heightHint = 40;

    
    /*
     * create the source path list
     */
    IPackageFragmentRoot[] roots = mWizardData.getAllValidRoots();
    String[] items = new String[roots.length];
    IPackageFragmentRoot selectedRoot = mWizardData.getSelectedRoot();
    // This falls back to the first root when the selected root is not among the valid roots.
    int preselectionIndex = 0;
    for (int i = 0; i < roots.length; i ++) {
      // The first segment, the project, is dropped from the display text. For example,
      // "/Proj/src/java" is shown as "src/java".
      items[i] = roots[i].getPath().removeFirstSegments(1).makeRelative().toString();
      if (roots[i].equals(selectedRoot)) {
        preselectionIndex = i;
      }
    }

    mSourcePathList = wizardPane.addList(items, false, gridLayoutData);
    mSourcePathList.addSelectionListener(new SourcePathSelectionListener(this));
    // SWT does not fire selection listeners for a programmatic setSelection. The wizard data's
    // selected root is therefore left as it was. If the selected root is null or not in the list,
    // item 0 is highlighted while the data keeps the old root.
    mSourcePathList.setSelection(preselectionIndex);
    // This fills the fourth column of the source path row.
    wizardPane.addPlaceholder();

    // Subclass controls are appended below the shared rows in the same four-column pane.
    createControlExtended(wizardPane);
  }

  /**
   * Create the UI components specific for the extension.
   * 
   * @param wizardPane The grid layout pane composite 
   */
  protected abstract void createControlExtended(IGridLayoutPane wizardPane);
  

  /**
   * Reset the fields to its original state.
   * 
   */
  public void resetFields() {
    // Text is reset only when non-empty, because setText fires the modify listeners, which
    // revalidate and write to the wizard data.
    if (mModelPackageField.getText().length() > 0)
      mModelPackageField.setText("");
    if (mModelNameField.getText().length() > 0)
      mModelNameField.setText("");
    // The data is cleared after the fields, so values written by the listeners during setText do
    // not survive.
    mWizardData.clearData();
    // Clearing the error also marks the page complete through the override above.
    this.setErrorMessage(null);
  }

  /** 
   * Returns <code>true</code> if this page is complete.
   * 
   * @return
   *    <code>true</code> if this page is complete
   * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
   */
  public boolean isPageComplete() {
    // Completeness is judged from the wizard data, not from the text fields. The listeners store
    // "" for an invalid name or package, so an invalid entry fails here even while its text is
    // still shown.
    if (super.isPageComplete()
        && validateModelName(mWizardData.getModelName(),
                             mWizardData.getModelPackage()).getSeverity() != IStatus.ERROR
        && validatePackageName(mWizardData.getModelPackage()).getSeverity() != IStatus.ERROR
        && mWizardData.getSourcePathIdentifier() != null) {
      return true;
    }
    return false;
  }

  /**
   * Set the wizard page's error message.<br>
   * Note: A non-<code>null</code> error message implies  that this wizard page is incomplete.   
   *
   * @param  errorMessage  The error message or <code>null</code>.
   */
  public void setErrorMessage(String errorMessage) {
    // An empty string counts the same as null here, so the page is marked complete for both. Only
    // a non-empty message marks it incomplete. The plain message is cleared before the error is
    // set, so only the error is shown.
    this.setPageComplete(errorMessage == null ? true : errorMessage.length() == 0);
    super.setMessage(null);
    super.setErrorMessage(errorMessage);
  }

  /**
   *  
   * @see org.eclipse.jface.dialogs.DialogPage#setMessage(java.lang.String, int)
   */
  public void setMessage(String message, int newType) {
    // This routes IStatus severities through DialogPage message types. ERROR becomes the error
    // message and leaves any earlier plain message in place. NONE clears both messages. Any other
    // severity clears the error and shows the text as a plain message. Completeness follows the
    // severity alone.
    this.setPageComplete(newType != IStatus.ERROR);
    if (newType == IStatus.ERROR) {
      super.setErrorMessage(message);
    } else if (newType == NONE) {
      super.setErrorMessage(null);
      super.setMessage(null, newType);
    } else{
      super.setErrorMessage(null);
      super.setMessage(message, newType);
    }
  }

  /**
   * Validate the package name. 
   * 
   * @param pkgKN 
   *        The package name to validate
   * @return       
   *        The validation status
   */
  protected IStatus validatePackageName(String pkgKN) {

    IStatus status = CheckServices.isValidPackage(pkgKN);
    if (status.getSeverity() == IStatus.OK) {
      // check if the package is empty
      MetamodelManager metamodelManager = MetamodelManager.getMetamodelManager(mWebDynproRoot.getMetamodel().getName());
      // A package is accepted only if it is empty and no existing model already uses it as its
      // package. The first failing check returns at once.
      if (!metamodelManager.isPackageEmpty(pkgKN)) {
        status = new Status(IStatus.ERROR, 
                            ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                            0, 
                            "The package is not empty", 
                            null);
        return status;
      } else if (this.mAvailableModels != null && this.mAvailableModels.length > 0) {
        // check if the (default) package of the existing models is the same as pkgKN 
        for (int i = 0; i < this.mAvailableModels.length; i ++) {
          // This loop is reached only when the package is empty. It is skipped when the models
          // could not be loaded.
          if (pkgKN.equals(this.mAvailableModels[i].getPackage())) {
            status = new Status(IStatus.ERROR, 
                                ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                                0, 
                                TextPool.getInstance().getText(24, this.mAvailableModels[i].getName()), 
                                null);
            return status;
          }
        }
      }
    }
    return status;
  }

  /**
   * Used for choosing a package in the selected source root. 
   * 
   * @return Name of the selected package, or <code>null</code>
   */
  protected String selectPackage(String defaultPkgKN) {

    // Stays null when no source root is selected or no package comes back from the browse dialog.
    String RESULT = null;
    IPackageFragmentRoot sourceRoot = mWizardData.getSelectedRoot();
    IPackageFragment selectedPackage = null;
    if (sourceRoot != null) {
      // The current package is used to preselect an entry in the dialog.
      IPackageFragment preselectedPackage = ServicesEclipse.getPackageInSourceRoot(defaultPkgKN, sourceRoot);
      selectedPackage = ServicesUI.browsePackages(sourceRoot, preselectedPackage, getShell());
    }
    if (selectedPackage != null) {
      RESULT = selectedPackage.getElementName();
    }
    return RESULT;
  }

  /**
   * Validate the model name. 
   *  
   * @param modelName
   *        The model name
   * @param pkgName 
   *        The package name
   * @return
   *        The validation status
   */
  protected IStatus validateModelName(String modelName, String pkgName) {

    IStatus status = new Status(IStatus.OK, 
                                ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                                0, 
                                "", 
                                null);
    Model model;
    // The checks run in order: the name must be non-empty, then a valid MDO name, then start with
    // an uppercase letter, then be unique within the package. Only the first failure is reported.
    if (modelName == null || modelName.length() <= 0) {
      status = new Status(IStatus.ERROR, 
                          ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                          0, 
                          this.mTPool.getText(1, this.MODEL), 
                          null);
    } else {
      MMCCheckServices.CheckResult checkResult = MMCCheckServices.isValidMDOName(modelName);
      if (!checkResult.isOk()) {
        status = new Status(IStatus.ERROR, 
                            ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                            0, 
                            checkResult.getMessage(), 
                            null);
        
      } else {
        // charAt(0) is safe here because the empty case was handled above.
        char firstCharacter = modelName.charAt(0);
        if (!Character.isUpperCase(firstCharacter)) {
          status = new Status(IStatus.ERROR, 
                              ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                              0, 
                              this.mCPool.getText(17, modelName), 
                              null);
        } else {
          // With a null package, the uniqueness check is skipped and the status stays OK.
          if (pkgName != null) {
            // check if a model with that name and the same packagename already exists 
            try {
              model = this.mWebDynproRoot.getModel(pkgName, modelName);
              // The model this wizard already holds is excluded, so keeping its own name and
              // package does not report a duplicate.
              if (model != null && 
                  !model.equals(((ModelWizard)this.getWizard()).getModel() ) ) { // is not the same model
                status = new Status(IStatus.ERROR, 
                    ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 
                    0, 
                    this.mTPool.getText(4, modelName, pkgName), 
                    null);
              }
            } catch (LoadException e) {
              // On a load failure the error is reported, but the returned status stays OK.
              ServiceModelEditorPlugin.internalError(getClass(), "validateModelName", "Cannot load model instances", e, false);
            }
          }
        }
      }
    }
    return status;
  }
  
  /**
   * Notification of model name modification.
   * 
   * @param modelName
   *        The model name
   */
  protected void updateModelName(String modelName) {  }

  /**
   * Notification of model package name modification.
   * 
   * @param modelPackageName
   *        The model package name
   */
  protected void updateModelPackageName(String modelPackageName) {  }

  
  /*
   * inner classes
   */
  
  /**
   * The "modify listener" of the model name field. 
   */
  private class ModelNameModifyListener implements ModifyListener {
    
    /**
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {

      IStatus status;
      // first character *must* be uppercase
      String modelName = CheckServices.checkFirstCharacter(mModelNameField);
      String packageName = mModelPackageField.getText();
      status = validateModelName(modelName, packageName);
      // Only a name without an ERROR status is stored. Otherwise "" is stored, which keeps
      // isPageComplete false.
      if (status != null && status.getSeverity() != IStatus.ERROR) {
        // modelName is valid; store it
        mWizardData.setModelName(modelName);
        // if pkgName is set, validate it too
        if (packageName.length() > 0) {
          IStatus statusPkg = validatePackageName(packageName);
          if (statusPkg != null && statusPkg.getSeverity() != IStatus.ERROR) {
            // package name is valid
            mWizardData.setModelPackage(packageName);
          }  
          // A higher severity wins. For example, an OK model status is replaced by a WARNING
          // package status, so the stronger message is the one displayed. This assumes
          // validatePackageName never returns null.
          if (status.getSeverity() < statusPkg.getSeverity()) {
            status = statusPkg;
          }
        }
      } else {
        // model name is not valid; -> it is not allowed to create a model with a non valid model name
        mWizardData.setModelName("");
      }
      // The subclass hook receives the checked name even when it is invalid.
      updateModelName(modelName);
      setMessage(status.getMessage(), status.getSeverity());
    }
  }
  
  /**
   * The "modify listener" of the model package name field. 
   */
  private class ModelPackageModifyListener implements ModifyListener {
    
    /**
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {

      IStatus status;
      // Convert all characters to lowercase 
      String packageName = CheckServices.convertToLowerCase(mModelPackageField);
      String modelName = mModelNameField.getText();
      status = validatePackageName(packageName);
      // Mirror of the name listener. The package is stored only if the package check and, when a
      // name is present, the name check both pass.
      if (status != null && status.getSeverity() != IStatus.ERROR) {
        // pkgName is valid
        if (modelName.length() > 0) {
          // validate modelName if is set
          IStatus statusMdl = validateModelName(modelName, packageName);
          if (statusMdl != null && statusMdl.getSeverity() != IStatus.ERROR) {
            mWizardData.setModelPackage(packageName);
            mWizardData.setModelName(modelName);
          }
          // Same rule as in the name listener. The model status replaces the package status only
          // when it is more severe. If that severity is ERROR, the stored package is cleared again
          // even though the package itself was valid.
          if (status.getSeverity() < statusMdl.getSeverity()) {
            status = statusMdl;
            if (statusMdl.getSeverity() == IStatus.ERROR) {
              // -> it is not allowed to create a model with a non valid model name
              mWizardData.setModelPackage(""); 
            }
          }
        } else {
          // With no name entered, a valid package is stored at once.
          mWizardData.setModelPackage(packageName);
        }
      } else {
        // package name is not valid; -> it is not allowed to create a model with a non valid package name
        mWizardData.setModelPackage("");
      }
      updateModelPackageName(packageName);
      setMessage(status.getMessage(), status.getSeverity());
    }

  }

  /**
   * The "selection listener" of the source path.
   */
  private static class SourcePathSelectionListener extends SelectionAdapter {

    /**
     * The wizard page.
     */
    private final AbstractModelWizardPage wizardPage;

    /**
     * The constructor.
     */
    private SourcePathSelectionListener(AbstractModelWizardPage wizardPage) {
      this.wizardPage = wizardPage;
    }

    public void widgetSelected(SelectionEvent e) {
      int idx = wizardPage.mSourcePathList.getSelectionIndex();
      IPackageFragmentRoot[] rootPaths = wizardPage.mWizardData.getAllValidRoots();
      // getSelectionIndex returns -1 when nothing is selected. The bounds check also guards
      // against the root array differing from the list items.
      if (idx >= 0 && idx < rootPaths.length) {
        wizardPage.mWizardData.setSelectedRoot(rootPaths[idx]);
        wizardPage.setErrorMessage(null);
      }
    }
  }

  static class BrowseModelPackageButtonListener extends SelectionAdapter {

    /**
     * The wizard page.
     */
    private final AbstractModelWizardPage wizardPage;

    /**
     * The constructor.
     */
    BrowseModelPackageButtonListener(AbstractModelWizardPage wizardPage) {
      this.wizardPage = wizardPage;
    }


    public void widgetSelected(SelectionEvent e) {
      IStatus status;
      String pkgKN = wizardPage.selectPackage(wizardPage.mWizardData.getModelPackage());
      // Nothing changes when no package is chosen.
      if (pkgKN != null) {
        status = wizardPage.validatePackageName(pkgKN);
        if (status != null && status.getSeverity() != IStatus.ERROR) {
          // pkgName is valid
          String mdlName = wizardPage.mWizardData.getModelName();
          if (mdlName.length() > 0) {
            // validate mdlName if is set
            IStatus statusMdl = wizardPage.validateModelName(mdlName, pkgKN);
            // A name that fails against the chosen package makes its status the one displayed, and
            // the stored package is cleared.
            if (statusMdl != null && statusMdl.getSeverity() != IStatus.ERROR) {
              wizardPage.mWizardData.setModelPackage(pkgKN);
            } else {
              status = statusMdl;
              // model name and package name are not valid; -> it is not allowed to create a model with a non valid model name or package name
              wizardPage.mWizardData.setModelPackage(""); 
            }    
          } else {
            // package name is valid
            wizardPage.mWizardData.setModelPackage(pkgKN);
          }
        } else {
          // package name is not valid; -> it is not allowed to create a model with a non valid package name
          wizardPage.mWizardData.setModelPackage("");
        }
        // display package text in text field in model name wizard page
        wizardPage.mModelPackageField.setText(pkgKN);
        wizardPage.updateModelPackageName(pkgKN);
        wizardPage.setMessage(status.getMessage(), status.getSeverity());
      }
    }
  }

  /**
   * Sets the visibility to the given status.
   *
   * @param  visible  <code>true</code> if this dialog page should be shown;
   *                  <code>false</code> otherwise.
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      // The name field gets the focus each time the page is shown.
      mModelNameField.setFocus();
    }
  }

  /**
   * Returns the modify listener of the model name field.
   * 
   * @return The modify listener of the model name field
   */
  public ModelNameModifyListener getmModelNameModifyListener() {
    return mModelNameModifyListener;
  }
}
