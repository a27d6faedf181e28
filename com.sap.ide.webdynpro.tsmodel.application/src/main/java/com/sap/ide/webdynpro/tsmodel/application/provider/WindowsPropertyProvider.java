/*
 * Property provider for the per-component WDWindows grouping node; everything else comes from its
 * base class.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class WindowsPropertyProvider extends ComponentStructurePropertyProviderBase
{
  public WindowsPropertyProvider()
  {
    super(WDUINParts.WINDOWS_SUBDOMAIN, "WDWindows", "Windows");
  }
}
