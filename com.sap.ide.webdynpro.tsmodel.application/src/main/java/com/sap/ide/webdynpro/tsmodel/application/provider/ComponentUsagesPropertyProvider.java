/*
 * Configures ComponentStructurePropertyProviderBase with fixed strings for the ComponentUsages
 * node; its behaviour is inherited.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ComponentUsagesPropertyProvider extends ComponentStructurePropertyProviderBase {

    public ComponentUsagesPropertyProvider() {
        super("ComponentUsages", "WDComponentUsages", "Used Web Dynpro Components");
    }
}
