/*
 * Wizard page that collects the class name and package for generated RFC proxy code, on top of the
 * base model-wizard page. Each of the two text fields has a modify listener that validates the
 * name pair and writes the result into the RFC generation data held by the shared wizard data. A
 * browse button also writes a package there. isPageComplete reads that data back, so the page
 * completes only once both values have been stored. Back leads to the selection page and Next
 * leads to the logon page.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

public class PageRFCImportDetails extends AbstractModelWizardPage {
   
  private Button                 mFileDialogButton;
  private Text                   mProxyPackageField;
  private Button                 mProxyPackageButton;
  private Text                   mProxyClassField;
  /**
   * Each listener is created once with the page, so the same instance stays registered on its
   * field.
   */
  private ModifyListener         mProxyClassModifyListener = new ProxyClassModifyListener();
  private ModifyListener         mProxyPackageModifyListener = new ProxyPackageModifyListener();
  

  public PageRFCImportDetails(ModelWizardData wizardData, WebDynproRoot webDynproRoot) {
    super(TextPool.getInstance().getText(304),
          TextPool.getInstance().getText(304), TextPool.getInstance().getText(203), wizardData,
          webDynproRoot);
  }

  protected void createControlExtended(IGridLayoutPane wizardPane) {
    IGridLayoutData gridData = null;

    // separator line
    wizardPane.addHorizontalSeparator();

    // PROXY CLASS NAME
    ((ICompoundPane)wizardPane).addTextLabel(mTPool.getText(444));
    gridData = wizardPane.createGridLayoutData(4,1,true,false,2,1);
    // The two-column sub-pane puts the class text field and a fixed suffix label side by side in
    // one cell of the outer grid.
    IGridLayoutPane subPane = wizardPane.addGridLayoutPane(2, gridData);
    gridData = subPane.createGridLayoutData(4,1,true,false);
    mProxyClassField = subPane.addTextField(false, gridData);
    mProxyClassField.addModifyListener(mProxyClassModifyListener);
    gridData = subPane.createGridLayoutData(1,1,false,false);
    // The suffix is shown only; the class name stored in the generation data is the bare field
    // text, without it.
    subPane.addTextLabel("_PortType", gridData);

    gridData = wizardPane.createGridLayoutData(1,1,false,false);
    wizardPane.addPlaceholder(gridData);

    // PROXY PACKAGE
    ((ICompoundPane)wizardPane).addTextLabel(mTPool.getText(443));
    gridData = wizardPane.createGridLayoutData(4,1,true,false,2,1);
    mProxyPackageField = wizardPane.addTextField("",false, gridData);
    mProxyPackageField.addModifyListener(mProxyPackageModifyListener);

    gridData = wizardPane.createGridLayoutData(1,1,false,false);
    mProxyPackageButton = wizardPane.addPushButton(BROWSE, gridData);
    // The listener is a static nested class, so it gets the page explicitly to reach its fields
    // and wizard data.
    mProxyPackageButton.addMouseListener(new ProxyPackageButtonListener(this));

    gridData = wizardPane.createGridLayoutData(1, 1,false, false, 4, 1);
    wizardPane.addPlaceholder(gridData);
    gridData = wizardPane.createGridLayoutData(1, 1,false, false, 4, 1);
    wizardPane.addPlaceholder(gridData);
    gridData = wizardPane.createGridLayoutData(1, 1,false, false, 4, 1);
    wizardPane.addPlaceholder(gridData);
    gridData = wizardPane.createGridLayoutData(1, 1,false, false, 4, 1);
    wizardPane.addPlaceholder(gridData);
    gridData = wizardPane.createGridLayoutData(1, 1,false, false, 4, 1);
    wizardPane.addPlaceholder(gridData);

  }

  /**
   * Setting a field's text fires its modify listener, which validates again and rewrites the
   * generation data. The length checks skip this for fields that are already empty.
   */
  public void resetFields() {
    super.resetFields();
    if (mProxyPackageField.getText().length() > 0) {
      mProxyPackageField.setText("");
    }
    if (mProxyClassField.getText().length() > 0) {
      mProxyClassField.setText("");
    }

  }

  public IWizardPage getPreviousPage() {
    return mWizardData.getPageSelect();
  }

  public IWizardPage getNextPage() {
    return mWizardData.getPageSAPLogon();
  }

  /**
   * Only null is tested for the class and package names in the RFC generation data, on top of the
   * base page's own completeness rule.
   */
  public boolean isPageComplete() {
    if (super.isPageComplete() && mWizardData.getRfcGenerationData().getClassName() != null
        && mWizardData.getRfcGenerationData().getPackageName() != null) {
      return true;
    }
    return false;
  }

  protected void updateModelName(String name) {
    // This fires ProxyClassModifyListener, which validates the name and stores it.
    mProxyClassField.setText(name);
  }

  protected void updateModelPackageName(String name) {
    // For example, "com.acme.model" becomes "com.acme.model.proxies". The package listener then
    // validates this text and stores it in lower case.
    mProxyPackageField.setText(name + ".proxies");
  }

  private static class ProxyPackageButtonListener extends MouseAdapter {

    private final PageRFCImportDetails page;

    private ProxyPackageButtonListener(final PageRFCImportDetails thePage) {
      this.page = thePage;
    }

    public void mouseUp(final MouseEvent e) {
      // The browse dialog starts from the wizard's model package; a null result leaves both field
      // and data unchanged.
      String packageName = page.selectPackage(page.mWizardData.getModelPackage());
      if (packageName != null) {
        // Setting the field already runs the package listener; the line below also stores the
        // lower-cased name directly.
        page.mProxyPackageField.setText(packageName);
        page.mWizardData.getRfcGenerationData().setPackageName(packageName.toLowerCase());
      }
    }

  }

  /**
   * Validates the class name against the current package text. The typed class name is stored
   * whether or not it is valid; only the package update depends on the class being valid.
   */
  private class ProxyClassModifyListener implements ModifyListener {

    public void modifyText(ModifyEvent event) {
      String className = mProxyClassField.getText();
      String classPackage = mProxyPackageField.getText();
      IStatus status = validateProxyClassName(className,classPackage);
      if (status != null && status.getSeverity() != Status.ERROR) {
        mWizardData.getRfcGenerationData().setClassName(className);
        IStatus packageStatus = validatePackageName(classPackage);
        // The stored package is lower case, so mixed-case text such as "Com.Acme" compares unequal
        // and is written again as "com.acme".
        if (packageStatus != null && packageStatus.getSeverity() != Status.ERROR
            && classPackage.equals(mWizardData.getRfcGenerationData().getPackageName()) == false) {
          mWizardData.getRfcGenerationData().setPackageName(classPackage.toLowerCase());
        }
      }
      else {
        mWizardData.getRfcGenerationData().setClassName(className);
      }
      setMessage(status.getMessage(),status.getSeverity());
    }

  }

  /**
   * The package must pass first; when a class name is present, the pair is then checked so that an
   * existing type is caught. A failing pair clears the stored package to "" and shows the class
   * status instead.
   */
  private class ProxyPackageModifyListener implements ModifyListener {

    public void modifyText(ModifyEvent event) {
      String className = mProxyClassField.getText();
      String classPackage = mProxyPackageField.getText();
      IStatus status = validatePackageName(classPackage);
      if (status != null && status.getSeverity() != Status.ERROR) {
        if (className != null && className.length() > 0) {
          IStatus status2 = validateProxyClassName(className,classPackage);
          if (status2 != null && status2.getSeverity() != Status.ERROR) {
            mWizardData.getRfcGenerationData().setPackageName(classPackage.toLowerCase());
          }
          else {
            status = status2;
            mWizardData.getRfcGenerationData().setPackageName("");
          }
        }
        else {
          // With no class name yet, a valid package is stored as is, in lower case.
          mWizardData.getRfcGenerationData().setPackageName(classPackage.toLowerCase());
        }
      }
      else {
        mWizardData.getRfcGenerationData().setPackageName("");
      }
      setMessage(status.getMessage(),status.getSeverity());
    }

  }

  /**
   * Starts from the Java type-name check. If that is not an error and a package is given, looks up
   * the Java project named after the metamodel and searches for the qualified type. A hit replaces
   * the status with a warning that names it. A JavaModelException leaves the earlier status in
   * place.
   */
  private IStatus validateProxyClassName(String className, String packName) {
    IStatus status = JavaConventions.validateJavaTypeName(className);
    if (status.getSeverity() != IStatus.ERROR) {
      if (packName != null) {
        IJavaProject javaProject = ServicesEclipse.getJavaProject(((MetamodelObject) mWebDynproRoot).getMetamodel().getName());
        if (javaProject != null) {
          try {
            if (packName.length() > 0) {
              // For example, "Foo" in "com.acme.proxies" is looked up as "com.acme.proxies.Foo";
              // an empty package looks up the bare name.
              className = packName + '.' + className;
            }
            IType jtype = javaProject.findType(className);
            if (jtype != null && jtype.exists()) {
              status = new Status(IStatus.WARNING,ServiceModelEditorPlugin
                  .getDefault().getBundle().getSymbolicName(), 0,
                  ((TextPoolBase)mTPool).getText(6, className), null);
            }
          }
          catch (JavaModelException e1) {
          }
        }
      }
    }
    return status;
  }

}
