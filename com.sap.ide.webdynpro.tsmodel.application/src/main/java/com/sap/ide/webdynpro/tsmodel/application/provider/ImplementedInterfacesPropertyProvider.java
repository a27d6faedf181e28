/*
 * Property provider for the "ImplementedInterfaces" node, passing its subdomain, metaclass and
 * label "Implemented Interfaces" to the base class.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ImplementedInterfacesPropertyProvider extends ComponentStructurePropertyProviderBase {
    
    public ImplementedInterfacesPropertyProvider() {
        super("ImplementedInterfaces","WDImplementedInterfaces", "Implemented Interfaces");
    }

}
