/*
 * Builds the wizard page for importing a WSDL as an adaptive web service model, and checks the
 * model name as the user types it. When the page's controls are created, it sets the wizard data's
 * temporary directory to the JVM temp directory, adds a WSDL source selection group, and attaches
 * a name listener. On each name edit, the listener calls validateWSModelName and then
 * validatePackageName, stores the accepted values in the shared wizard data, and shows the more
 * severe status as the page message. The public getters give later steps the chosen options, with
 * fixed defaults when a control is absent.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.core.services.MMCCheckServices;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.AdaptiveWsdlSourceSelectionGroup;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page to get all necessary information for the WSDL -> Adaptive Web Service converter.
 */
public class PageAdaptiveWebServiceImportDetails extends AbstractModelWizardPage {

  private static final String PROXY_EXTENSION = "proxies";

  private Text mTempDir;

  private Button mGenerateJaxRpcButton;

  private Button mRPCStyleButton;

  private Button mDirectoryDialogButton;

  private Label mDirPathlabel;

  private AdaptiveWsdlSourceSelectionGroup mNewWsdlSourceSelection;

  public PageAdaptiveWebServiceImportDetails(ModelWizardData modelWizardData, WebDynproRoot webDynproRoot) {
    super(TextPool.getInstance().getText(366), TextPool.getInstance().getText(366), TextPool.getInstance().getText(
      236), modelWizardData, webDynproRoot);

  }

  protected void createControlExtended(IGridLayoutPane pane) {
    pane.addHorizontalSeparator();

    // The value comes from the JVM's java.io.tmpdir property and is reset each time the page
    // control is built, so any earlier temp directory in the wizard data is replaced.
    mWizardData.setTempDir(System.getProperty("java.io.tmpdir"));

    Composite composite = ((IBasicPane) pane.addSimplePane(true, true)).getComposite();
    mNewWsdlSourceSelection = new AdaptiveWsdlSourceSelectionGroup(composite);

    // Adds the web-service-specific checks to the name field, so every keystroke runs
    // validateWSModelName rather than only the inherited validation.
    mModelNameField.addModifyListener(new ModelNameModifyListenerWS());
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // private classes
  //
  ////////////////////////////////////////////////////////////////////////
  private class ModelNameModifyListenerWS implements ModifyListener {

    public void modifyText(ModifyEvent event) {
      // when model name is edited we update the model name and page message accordingly
      String modelName = CheckServices.checkFirstCharacter(mModelNameField);
      String packageName = mModelPackageField.getText();

      // The name is checked against the package currently typed in the field, even if that package
      // has not yet been accepted into the wizard data.
      IStatus nameValid = validateWSModelName(modelName, packageName);
      IStatus javaStatus = JavaConventions.validateIdentifier(modelName.toLowerCase());

      // allow package to be empty at the moment
      if (nameValid == null || nameValid.getSeverity() == IStatus.ERROR) {
        // A rejected name clears the stored model name, so the wizard data never keeps the last
        // good name after the user types a bad one.
        mWizardData.setModelName("");
      } else {
        mWizardData.setModelName(modelName);

        // An empty package is skipped here, so it is neither validated nor written to the wizard
        // data, and the message then reflects only the name status.
        if (packageName.length() > 0) {
          IStatus nameValidPackage = validatePackageName(packageName);

          if (nameValidPackage != null && nameValidPackage.getSeverity() != IStatus.ERROR) {
            mWizardData.setModelPackage(packageName);
          }

          // IStatus severities grow with seriousness, so this keeps the worse of the two; for
          // example, name OK (0) and package WARNING (2) gives the package warning as the message.
          if (nameValid.getSeverity() < nameValidPackage.getSeverity()) {
            nameValid = nameValidPackage;
          }
        }
      }
      updateModelName(modelName);

      // Any non-OK status shows its own text; only a fully OK status leads to the Java identifier
      // message, whose severity comes from JavaConventions on the lower-cased name.
      if (nameValid.getSeverity() != IStatus.OK) {
        setMessage(nameValid.getMessage(), nameValid.getSeverity());
      } else {
        setMessage(modelName.toLowerCase() + " is a java identifier", javaStatus.getSeverity());
      }

    }
  }

  /**
   * Validates the given model name for a web service model.
   */
  protected IStatus validateWSModelName(String name, String pkg) {
    // The result starts as OK with an empty message, and each failed check below replaces it with
    // an ERROR status.
    IStatus status = new Status(IStatus.OK, ServiceModelEditorPlugin.getDefault().getBundle()
      .getSymbolicName(), 0, "", null);

    if (name != null && name.length() > 0) {

      MMCCheckServices.CheckResult result = MMCCheckServices.isValidMDOName(name);
      if (result.isOk()) {

        // A name must start with an upper-case letter; for example, "flights" passes the MDO check
        // but fails here with the text from mCPool.
        if (Character.isUpperCase(name.charAt(0))) {
          // check if model with same name exists in the same package
          if (pkg != null) {
            try {
              // An existing model with the same package and name is a clash only when it is not
              // the model the wizard is already editing, so re-validating the wizard's own model
              // does not report a duplicate.
              Model m = mWebDynproRoot.getModel(pkg, name);
              if (m != null) {
                if (!m.equals(((ModelWizard) getWizard()).getModel())) {
                  status = new Status(IStatus.ERROR, ServiceModelEditorPlugin.getDefault().getBundle()
                    .getSymbolicName(), 0, mTPool.getText(4, name, pkg), null);
                }
              }
            } catch (LoadException e) {
              // A load failure is reported to the plugin and the status stays OK, so the name is
              // accepted when existing models cannot be read.
              ServiceModelEditorPlugin.internalError(this.getClass(), "validateModelName",
                "Cannot load model instances", e, false);
            }
          }
        } else {
          status = new Status(IStatus.ERROR, ServiceModelEditorPlugin.getDefault().getBundle()
            .getSymbolicName(), 0, mCPool.getText(17, name), null);

        }
      } else {
        status = new Status(IStatus.ERROR, ServiceModelEditorPlugin.getDefault().getBundle()
          .getSymbolicName(), 0, result.getMessage(), null);
      }
    } else {
      status = new Status(IStatus.ERROR, ServiceModelEditorPlugin.getDefault().getBundle()
        .getSymbolicName(), 0, mTPool.getText(1, MODEL), null);
    }

    return status;
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // public methods
  //
  ////////////////////////////////////////////////////////////////////////
  public boolean getProxyStyle() {
    if (mRPCStyleButton != null)
      return mRPCStyleButton.getSelection();
    return false;
  }

  public boolean getJaxRpcServiceInterfacesStyle() {
    if (mGenerateJaxRpcButton != null)
      return mGenerateJaxRpcButton.getSelection();
    return false;
  }

  /**
   * Returns 0 until createControlExtended has built the selection group; after that it returns the
   * group's current selection index.
   */
  public int getWsdlSourceSelection() {
    if (mNewWsdlSourceSelection == null)
      return 0;
    return mNewWsdlSourceSelection.getSelectionIndex();
  }

}
