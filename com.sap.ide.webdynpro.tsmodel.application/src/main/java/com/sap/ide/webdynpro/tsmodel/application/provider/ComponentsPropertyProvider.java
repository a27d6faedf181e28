/*
 * Configures StructurePropertyProviderBase with fixed strings for the Components node; its
 * behaviour is inherited.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ComponentsPropertyProvider extends StructurePropertyProviderBase {

    public ComponentsPropertyProvider() {
        super("Components", "WDComponents", "Web Dynpro Components");
    }
}
