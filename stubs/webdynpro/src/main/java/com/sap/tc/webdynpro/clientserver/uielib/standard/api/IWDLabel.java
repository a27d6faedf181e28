// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDLabel extends IWDUIElement {
  void setDesign(WDLabelDesign design);

  void setLabelFor(String labelFor);

  void setText(String text);

  void setWrapping(boolean wrapping);

  void bindDesign(String path);

  void bindLabelFor(String path);

  void bindText(String path);

  void bindWrapping(String path);
}
