package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 *  This class implements the property provider for the "InterfaceViews" node.
 *
 */

public class InterfaceViewsPropertyProvider
    extends ComponentStructurePropertyProviderBase {

  /**
   *  Creates the corresponding structure property provider for "InterfaceViews"
   *  node.
   */

  public InterfaceViewsPropertyProvider() {
    // Subdomain, metaclass and display label; the base class is the component structure one, not
    // the interface-definition one.
    super("InterfaceViews", "WDInterfaceViews", "Interface Views");
  }

}
