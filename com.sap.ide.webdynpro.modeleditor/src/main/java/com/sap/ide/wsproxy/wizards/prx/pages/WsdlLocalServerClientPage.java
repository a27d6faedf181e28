package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.ws.wsil.WebService;
import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The WSDL of a web service deployed on the local server, chosen from the list of deployed services.
 */
public class WsdlLocalServerClientPage extends WizardPage implements WsdlPageI {

    private TableViewer mViewer;

    public WsdlLocalServerClientPage() {
        super("LocalServerClientPage");
        setTitle(WsProxyUiTexts.getString("WsdlLocalServerClientPage.title"));
        setDescription(WsProxyUiTexts.getString("WsdlLocalServerClientPage.description"));
        setPageComplete(false);
    }

    public void createControl(Composite parent) {
        mViewer = new TableViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
        mViewer.setContentProvider(new DeployedServicesContentProvider());
        mViewer.setLabelProvider(new DeployedServicesLabelProvider());
        mViewer.addSelectionChangedListener(event -> updateStatus());
        mViewer.setInput(ResourcesPlugin.getWorkspace());
        setControl(mViewer.getControl());
        updateStatus();
    }

    private void updateStatus() {
        if (mViewer.getTable().getItemCount() == 0) {
            setErrorMessage(WsProxyUiTexts.getString("WsdlLocalServerClientPage.Errors.noServices"));
        } else if (mViewer.getSelection().isEmpty()) {
            setErrorMessage(WsProxyUiTexts.getString("WsdlLocalServerClientPage.Errors.noSelect"));
        } else {
            setErrorMessage(null);
        }
        setPageComplete(!mViewer.getSelection().isEmpty());
    }

    public String getWSDLUrl() {
        if (mViewer == null || mViewer.getSelection().isEmpty()) {
            return "";
        }
        return ((WebService) ((IStructuredSelection) mViewer.getSelection()).getFirstElement()).getDefaultWSDLURL();
    }
}
