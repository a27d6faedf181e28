/*
 * Configures StructureNodeProviderBase with fixed strings for the Components node; its behaviour
 * is inherited.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ComponentsNodeProvider extends  StructureNodeProviderBase {

    public ComponentsNodeProvider() {
        super("Components", "WebDynpro", "WebDynpro", "WDComponents");
    }
}
