package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Browsing a UDDI registry for the WSDL of a deployable proxy.
 */
public class DeployableProxyDefinitionPage {

    /**
     * Lets the user pick a service from the UDDI registry and returns its WSDL location, or null when
     * nothing is picked. No UDDI registry is configured for this IDE, so the user is told so and
     * nothing is picked.
     */
    public static String handleBrowseUDDIButtonPressed() {
        // getActiveWorkbenchWindow is null off the UI thread, so this must be called on the UI
        // thread.
        MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
            WsProxyUiTexts.getString("WsdlUddiClientPage.title"),
            WsProxyUiTexts.getString("DeployableProxyDefinitionPage.noUddiRegistry"));
        // Callers always get null and must treat it as nothing picked.
        return null;
    }
}
