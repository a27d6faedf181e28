/*
 * Builds the wizard page for a dynamic RFC import, where the user picks a default logical system
 * for the model and for metadata, a logical dictionary name, and a types package. Each field's
 * listener checks its input and writes only accepted values into the shared mWizardData;
 * isPageComplete then reads those values, not the widgets. The two logical-system listeners each
 * reject a value equal to the other one already stored, so both can never hold the same system.
 * setConverterSpecificInfo switches the page into a mode where the name and package are fixed and
 * both validators return OK. In that mode, the next page is the import log instead of SAP logon.
 * setConverterSpecificInfo writes to mLogicalDictionaryField, so it must be called after
 * createControlExtended has built the controls.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class PageDynRFCImportDetails extends AbstractModelWizardPage {

  private Button mFileDialogButton;

  private Text mTypesPackageField;

  private Text mLogicalDictionaryField;

  private Combo mModelDefaultLogicalSystemCombo;

  private Combo mMetadataDefaultLogicalSystemCombo;

  /** Set once model name and package are supplied from outside; they are then fixed and not validated */
  private boolean mIsConverterSpecificDetailsSet;

  public PageDynRFCImportDetails(ModelWizardData modelWizardData, WebDynproRoot webDynproRoot) {
    super(TextPool.getInstance().getText(354), TextPool.getInstance().getText(354), TextPool.getInstance().getText(
      229), modelWizardData, webDynproRoot);
  }

  public void setConverterSpecificInfo(String modelName, String pkgName) {
    // The flag is set before the fields are filled, so the setText calls below pass through the
    // replacement listener, which then returns at once without validating.
    mIsConverterSpecificDetailsSet = true;
    //disable user input for model name and model package

    //replace the default modify listener of the model name field
    if (null != this.getmModelNameModifyListener()) {
      this.mModelNameField.removeModifyListener(this.getmModelNameModifyListener());
      // The swap happens only when the base page has registered its own name listener; otherwise,
      // no name listener is added here.
      this.mModelNameField.addModifyListener(new DynRFCModelNameModifyListener());
    }

    this.mModelNameField.setText(modelName);
    this.mModelPackageField.setText(pkgName);
    this.mModelNameField.setEnabled(false);
    this.mModelPackageField.setEnabled(false);

    //Set the modelname as the default Logical Dictionary Name
    this.mLogicalDictionaryField.setText(modelName);
  }

  protected void createControlExtended(IGridLayoutPane pane) {

    IGridLayoutData data = null;

    pane.addHorizontalSeparator();

    ((ICompoundPane) pane).addTextLabel(mTPool.getText(450));
    data = pane.createGridLayoutData(4, 1, true, false, 2, 1);
    // Each combo starts from the wizard data's list of logical systems and its current default,
    // and both listeners are attached after the value is set.
    mModelDefaultLogicalSystemCombo = pane.addComboBox(mWizardData.getLogicalSystems(), mWizardData
      .getModelDefaultLogicalSystem(), false, data);
    mModelDefaultLogicalSystemCombo.addModifyListener(new ModelLogicalSystemModifyListener());
    mModelDefaultLogicalSystemCombo.addSelectionListener(new ModelLogicalSystemSelectionListener());

    ((ICompoundPane) pane).addPlaceholder();

    ((ICompoundPane) pane).addTextLabel(mTPool.getText(451));
    data = pane.createGridLayoutData(4, 1, true, false, 2, 1);
    mMetadataDefaultLogicalSystemCombo = pane.addComboBox(mWizardData.getLogicalSystems(), mWizardData
      .getMetadataDefaultLogicalSystem(), false, data);
    mMetadataDefaultLogicalSystemCombo.addSelectionListener(new MetadataLogicalSystemSelectionListener());
    mMetadataDefaultLogicalSystemCombo.addModifyListener(new MetadataLogicalSystemModifyListener());

    ((ICompoundPane) pane).addPlaceholder();

    ((ICompoundPane) pane).addTextLabel(mTPool.getText(446));
    data = pane.createGridLayoutData(4, 1, true, false, 2, 1);
    mLogicalDictionaryField = pane.addTextField(false, data);
    mLogicalDictionaryField.addModifyListener(new LogicalDictionaryModifyListener());

    ((ICompoundPane) pane).addPlaceholder();

    ((ICompoundPane) pane).addTextLabel(mTPool.getText(448));
    data = pane.createGridLayoutData(4, 1, true, false, 2, 1);
    // This field is filled only by updateModelPackageName; no listener is attached, so edits made
    // directly here do not reach the wizard data.
    mTypesPackageField = pane.addTextField("", true, data);

    ((ICompoundPane) pane).addPlaceholder();
  }

  public IWizardPage getPreviousPage() {
    return mWizardData.getPageSelect();
  }

  public IWizardPage getNextPage() {
    // In converter mode, the SAP logon step is skipped and the wizard goes straight to the import
    // log.
    if (mIsConverterSpecificDetailsSet)
    {
      return mWizardData.getPageImportLog();
    }
    return mWizardData.getPageSAPLogon();
  }

  public boolean isPageComplete() {
    if (super.isPageComplete()) {
      // Checks the stored wizard values rather than the widgets; because the listeners store only
      // accepted input, a field showing an invalid value still counts as its last valid value, or
      // as empty.
      if (mWizardData.getLogicalDictionaryName() != null && mWizardData.getLogicalDictionaryName().length() > 0
        && mWizardData.getModelDefaultLogicalSystem() != null && mWizardData.getModelDefaultLogicalSystem().length() > 0
        && mWizardData.getMetadataDefaultLogicalSystem() != null
        && mWizardData.getMetadataDefaultLogicalSystem().length() > 0) {
        return true;
      }
    }
    return false;
  }

  protected void updateModelName(String modelName) {
    // Copies every model name edit into the dictionary field, whose listener then validates it and
    // stores it as the logical dictionary name.
    mLogicalDictionaryField.setText(modelName);
  }

  protected void updateModelPackageName(String packageName) {
    // Derives the types package by adding ".types"; for example, package "a.b" gives "a.b.types",
    // which is shown and stored in the wizard data.
    String dictPackage = packageName + ".types";
    mTypesPackageField.setText(dictPackage);
    mWizardData.setDictionaryTypesPackage(dictPackage);
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // private classes
  //
  ////////////////////////////////////////////////////////////////////////
  private class LogicalDictionaryModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent event) {

      String dictionaryName = mLogicalDictionaryField.getText();

      if (!CheckServices.isValidIdentifier(dictionaryName)) {
        // Severity 4 is IStatus.ERROR; the wizard data keeps its previous dictionary name until a
        // valid identifier is entered.
        setMessage(mCPool.getText(2, dictionaryName), 4);
      } else {
        mWizardData.setLogicalDictionaryName(dictionaryName);
        setMessage(null, 0);
      }
    }
  }

  private class ModelLogicalSystemModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent event) {

      String logicalSytem = mModelDefaultLogicalSystemCombo.getText();

      if (!CheckServices.isValidIdentifier(logicalSytem)) {
        setMessage(mCPool.getText(2, logicalSytem), 4);
      } else if (logicalSytem.equals(mWizardData.getMetadataDefaultLogicalSystem())) {
        setMessage(mTPool.getText(23), 4);
      } else {
        mWizardData.setModelDefaultLogicalSystem(logicalSytem);
        setMessage(null, 0);
      }
    }
  }

  private class ModelLogicalSystemSelectionListener implements SelectionListener {

    public void widgetSelected(SelectionEvent e) {
      // When the value matches the metadata default, nothing is stored, which leaves the modify
      // listener's error message in place.
      if (mModelDefaultLogicalSystemCombo.getText().equals(mWizardData.getMetadataDefaultLogicalSystem())) {
        return;
      }
      int index = mModelDefaultLogicalSystemCombo.getSelectionIndex();
      if (index != -1) {
        mWizardData.setModelDefaultLogicalSystem(mModelDefaultLogicalSystemCombo.getItem(index));
      } else {
        // This path stores the text without the identifier check that the modify
        // listener applies.
        mWizardData.setModelDefaultLogicalSystem(mModelDefaultLogicalSystemCombo.getText());
      }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
      // A default selection, such as Enter in the combo, is handled the same way as a normal
      // selection.
      widgetSelected(e);
    }
  }

  private class MetadataLogicalSystemModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent event) {

      String logicalSytem = mMetadataDefaultLogicalSystemCombo.getText();

      if (!CheckServices.isValidIdentifier(logicalSytem)) {
        setMessage(mCPool.getText(2, logicalSytem), 4);
      } else if (logicalSytem.equals(mWizardData.getModelDefaultLogicalSystem())) {
        setMessage(mTPool.getText(23), 4);
      } else {
        mWizardData.setMetadataDefaultLogicalSystem(logicalSytem);
        setMessage(null, 0);
      }
    }
  }

  private class MetadataLogicalSystemSelectionListener implements SelectionListener {

    public void widgetSelected(SelectionEvent e) {
      // As in the model selection listener, a value equal to the other default is ignored; when no
      // item is selected, the typed text is stored.
      if (mMetadataDefaultLogicalSystemCombo.getText().equals(mWizardData.getModelDefaultLogicalSystem())) {
        return;
      }
      int index = mMetadataDefaultLogicalSystemCombo.getSelectionIndex();
      if (index != -1) {
        mWizardData.setMetadataDefaultLogicalSystem(mMetadataDefaultLogicalSystemCombo.getItem(index));
      } else {
        mWizardData.setMetadataDefaultLogicalSystem(mMetadataDefaultLogicalSystemCombo.getText());
      }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
    }
  }

  protected IStatus validatePackageName(String name) {
    // In converter mode, the package was supplied from outside and is accepted without checks.
    if (mIsConverterSpecificDetailsSet) {
      return new Status(IStatus.OK, ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 0, "",
        null);
    } else {
      return super.validatePackageName(name);
    }
  }

  protected IStatus validateModelName(String name, String pkg) {
    // Both validators return OK in converter mode, so the shared name-handling logic cannot reject
    // the fixed name.
    if (mIsConverterSpecificDetailsSet) {
      return new Status(IStatus.OK, ServiceModelEditorPlugin.getDefault().getBundle().getSymbolicName(), 0, "",
        null);
    } else {
      return super.validateModelName(name, pkg);
    }
  }

  private class DynRFCModelNameModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent event) {

      //no validation once the converter-specific details are set
      if (mIsConverterSpecificDetailsSet) {
        // Because setConverterSpecificInfo sets the flag before installing this listener, it
        // returns here in every case the shown code produces.
        return;
      }

      String modelName = mModelNameField.getText();
      String packageName = mModelPackageField.getText();

      // This calls this class's own override, so the result depends on the converter flag.
      IStatus nameValid = validateModelName(modelName, packageName);

      // allow package to be empty at the moment
      if (nameValid == null || nameValid.getSeverity() == IStatus.ERROR) {
        // A rejected name clears the stored model name; an accepted one is stored, and a non-empty
        // package is then validated and stored as well.
        mWizardData.setModelName("");
      } else {
        mWizardData.setModelName(modelName);

        if (packageName.length() > 0) {
          IStatus nameValidPackage = validatePackageName(packageName);

          if (nameValidPackage != null && nameValidPackage.getSeverity() != IStatus.ERROR) {
            mWizardData.setModelPackage(packageName);
          }

          // Severities grow with seriousness, so the more severe status wins; for example, name OK
          // and package ERROR shows the package error.
          if (nameValid.getSeverity() < nameValidPackage.getSeverity()) {
            nameValid = nameValidPackage;
          }
        }
      }
      // Fires the dictionary update even when the name was rejected, so the dictionary field
      // always follows the typed model name.
      updateModelName(modelName);
      setMessage(nameValid.getMessage(), nameValid.getSeverity());
    }
  }
}
