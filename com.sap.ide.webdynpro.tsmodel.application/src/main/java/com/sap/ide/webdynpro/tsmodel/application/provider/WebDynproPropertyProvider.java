/*
 * Property provider for WDWebDynpro nodes; all behavior is inherited from its base class.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class WebDynproPropertyProvider extends StructurePropertyProviderBase
{

  public WebDynproPropertyProvider()
  {
    super(WDUINParts.DOMAIN, "WDWebDynpro", "Web Dynpro");
  }
}
