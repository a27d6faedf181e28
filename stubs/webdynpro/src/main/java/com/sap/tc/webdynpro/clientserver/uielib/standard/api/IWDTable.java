// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDTable extends IWDUIElement {
  void setDesign(WDTableDesign design);

  void setSelectionMode(WDTableSelectionMode selectionMode);

  void setFirstVisibleRow(int firstVisibleRow);

  void setVisibleRowCount(int visibleRowCount);

  void setFooterVisible(boolean footerVisible);

  void setReadOnly(boolean readOnly);

  void setWidth(String width);

  void bindDesign(String path);

  void bindSelectionMode(String path);

  void bindFirstVisibleRow(String path);

  void bindVisibleRowCount(String path);

  void bindFooterVisible(String path);

  void bindReadOnly(String path);

  void bindWidth(String path);

  void bindDataSource(String path);

  void addColumn(IWDTableColumn column);

  void setHeader(IWDCaption header);
}
