// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDAbstractDropDown extends IWDUIElement {
  void setState(WDState state);

  void setWidth(String width);

  void bindState(String path);

  void bindWidth(String path);
}
