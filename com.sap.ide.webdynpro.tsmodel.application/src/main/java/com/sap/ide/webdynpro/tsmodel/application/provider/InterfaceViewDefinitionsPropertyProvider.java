package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 *  This class implements the property provider for the "InterfaceViewDefinitions" node.
 *
 */

public class InterfaceViewDefinitionsPropertyProvider
    extends ComponentInterfaceDefinitionStructurePropertyProviderBase {

  /**
   *  Creates the corresponding structure property provider for "InterfaceViewDefinitions"
   *  node.
   */

  public InterfaceViewDefinitionsPropertyProvider() {
    // Subdomain, metaclass and display label of the structure node; the subdomain must match
    // InterfaceViewDefinitionsNodeProvider.
    super("InterfaceViewDefinitions", "WDInterfaceViewDefinitions", "Interface View Definitions");
  }

}
