package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Provider for properties of the Views category on the component
 * structure diagram.
 */
public class ViewsPropertyProvider extends ComponentStructurePropertyProviderBase {
  /**
   * For parameters description see {@link ComponentStructurePropertyProviderBase#ComponentStructurePropertyProviderBase}
   */
  public ViewsPropertyProvider () {
    // Properties of the "Views" category node with shape WDViews.
    super("Views"
            ,"WDViews"
            ,"Views");
  }
}
