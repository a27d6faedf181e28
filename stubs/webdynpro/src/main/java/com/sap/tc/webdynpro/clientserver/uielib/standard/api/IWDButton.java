// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public interface IWDButton extends IWDAbstractButton, IWDTableCellEditor {
  void setDesign(WDButtonDesign design);

  void setSize(WDButtonSize size);

  void setWidth(String width);

  void bindDesign(String path);

  void bindSize(String path);

  void bindWidth(String path);
}
