package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;

/**
 * The WSDL of a service found in a UDDI registry, or entered directly.
 */
public class WsdlUddiClientPage extends WsdlAbstractSelectionPage {

    public WsdlUddiClientPage() {
        super("UddiWsdlClientPage", WsProxyUiTexts.getString("WsdlUddiClientPage.title"));
    }

    public String getOkStatusMessage() {
        return WsProxyUiTexts.getString("WsdlUddiClientPage.description");
    }

    public String getBrowseButtonLabel() {
        return WsProxyUiTexts.getString("DeployableProxyDefinitionPage.browseUddi");
    }

    public String handleBrowseButtonPress() {
        return DeployableProxyDefinitionPage.handleBrowseUDDIButtonPressed();
    }
}
