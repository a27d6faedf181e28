// Stand-in for the Web Dynpro runtime's programming-model API (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.api;

public interface IWDUIElementContainer extends IWDUIElement {
  IWDLayout createLayout(Class layoutClass);

  void addChild(IWDUIElement child);

  void setHeight(String height);

  void setWidth(String width);

  void bindHeight(String path);

  void bindWidth(String path);
}
