package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * The WSDL taken from a file or URL that the user enters or picks in a file dialog.
 */
public class WsdlLocalFileClientPage extends WsdlAbstractSelectionPage {

    public WsdlLocalFileClientPage() {
        super("LocalFileWsdlClientPage", WsProxyUiTexts.getString("WsdlLocalFileClientPage.title"));
    }

    public String getOkStatusMessage() {
        return WsProxyUiTexts.getString("WsdlLocalFileClientPage.description");
    }

    public String getBrowseButtonLabel() {
        return WsProxyUiTexts.getString("DeployableProxyDefinitionPage.browseUddi");
    }

    public String handleBrowseButtonPress() {
        FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
        dialog.setFilterExtensions(new String[] { "*.wsdl", "*.*" });
        return dialog.open();
    }
}
