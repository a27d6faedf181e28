// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDLayout;

public interface IWDGridLayout extends IWDLayout {
  void setCellPadding(int cellPadding);

  void setCellSpacing(int cellSpacing);

  void setColCount(int colCount);

  void bindCellPadding(String path);

  void bindCellSpacing(String path);

  void bindColCount(String path);
}
