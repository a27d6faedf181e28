// Stand-in for the Web Dynpro runtime's programming-model API (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.api;

public interface IWDUIElement extends IWDViewElement {
  IWDLayoutData createLayoutData(Class layoutDataClass);

  void setEnabled(boolean enabled);

  void setTooltip(String tooltip);

  void bindEnabled(String path);

  void bindTooltip(String path);

  void bindVisible(String path);
}
