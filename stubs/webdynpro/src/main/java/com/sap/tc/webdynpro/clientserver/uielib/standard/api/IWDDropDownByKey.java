// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public interface IWDDropDownByKey extends IWDAbstractDropDown, IWDTableCellEditor {
  void setSize(WDDropDownListBoxSize size);

  void bindSize(String path);
}
