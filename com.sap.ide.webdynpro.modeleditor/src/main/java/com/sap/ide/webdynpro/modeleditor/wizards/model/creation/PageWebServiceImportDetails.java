/*
 * Wizard page for importing a web service. It shows a proxy package derived from the model package
 * and a group for choosing where the WSDL comes from. Next leads to the local server, UDDI server
 * or file system WSDL page, based on the group's selection index. The chosen page is recorded as
 * the current WSDL page in the shared wizard data.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws.AdaptiveWsdlSourceSelectionGroup;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PageWebServiceImportDetails extends AbstractModelWizardPage {
  /**
   * Suffix appended to the model package to form the proxy package.
   */
  private static final String PROXY_EXTENSION = "proxies";

  private Text mProxyPackage;
  private Button mGenerateJaxRpcButton;
  private Button mRPCStyleButton;
  private AdaptiveWsdlSourceSelectionGroup mWsdlSourceSelection;
  
  public PageWebServiceImportDetails(ModelWizardData wizardData, WebDynproRoot webDynproRoot) {
    super(TextPool.getInstance().getText(357),
          TextPool.getInstance().getText(357), 
          TextPool.getInstance().getText(232), 
          wizardData, webDynproRoot);
  }
  
  protected void createControlExtended(IGridLayoutPane wizardPane) {
      
    IGridLayoutData gridData = null;
      
    // Proxy Package
    ((ICompoundPane)wizardPane).addTextLabel("Proxy Package");
    gridData = wizardPane.createGridLayoutData(4, 1, true, false, 2, 1);
    mProxyPackage = wizardPane.addTextField("", true, gridData);
    
    ((ICompoundPane)wizardPane).addPlaceholder();

    wizardPane.addHorizontalSeparator();

    // A simple pane supplies a plain composite for hosting the WSDL source group.
    IBasicPane pane = wizardPane.addSimplePane(true, true);
    Composite parent = pane.getComposite();
    // wsdl source selection group
    mWsdlSourceSelection = new AdaptiveWsdlSourceSelectionGroup(parent); 
   
  }

  /**
   * Field and wizard data are set together; the field is read-only, so it changes only here.
   */
  protected void updateModelPackageName(String name) {
    // For example, "com.acme.model" becomes "com.acme.model.proxies".
    String proxyName = name + "." + PROXY_EXTENSION;
    mProxyPackage.setText(proxyName);
    mWizardData.setWebServicesProxyPackageName(proxyName);
  }
  
  /**
   * Returns the button's selection, or false while the button is null.
   */
  public boolean getProxyStyle() {
    if (mRPCStyleButton != null) {
      return mRPCStyleButton.getSelection();
    }
    return false;
  }

  /**
   * Returns the button's selection, or false while the button is null.
   */
  public boolean getJaxRpcServiceInterfacesStyle() {
    if (mGenerateJaxRpcButton != null) {
      return mGenerateJaxRpcButton.getSelection();
    }
    return false;
  }
  
  public IWizardPage getPreviousPage() {
    return mWizardData.getPageSelect();
  }

  /**
   * Each branch stores the chosen page in the wizard data before returning it. An index other than
   * 0, 1 or 2 falls through to the default next page.
   */
  public IWizardPage getNextPage() {
    IWizardPage page = null;
    // 0 = local server
    if (getWsdlSourceSelection() == 0){
      page = (IWizardPage) mWizardData.getPageLocalServerWsdl();
      mWizardData.setCurrentWsdlPage(page);
      return page;
    }
    // 2 = file system
    if (getWsdlSourceSelection() == 2){
      page = (IWizardPage) mWizardData.getPageFileSystemWsdl();
      mWizardData.setCurrentWsdlPage(page);
      return page;
    }
            
    // 1 = UDDI server
    if (getWsdlSourceSelection() == 1){
      page = (IWizardPage) mWizardData.getPageUddiServerWsdl();
      mWizardData.setCurrentWsdlPage(page);
      return page;
    }
    
    return super.getNextPage();
  }
  
  public int getWsdlSourceSelection() {
    // Before the group is created, 0 is returned, so Next defaults to the local server page.
    if ( mWsdlSourceSelection == null ) {
     return 0;
    }
    return mWsdlSourceSelection.getSelectionIndex();
  }
}
