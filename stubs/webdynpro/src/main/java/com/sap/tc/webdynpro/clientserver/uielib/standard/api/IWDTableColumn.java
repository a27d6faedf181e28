// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.clientserver.uielib.core.api.WDVisibility;
import com.sap.tc.webdynpro.progmodel.api.IWDViewElement;

public interface IWDTableColumn extends IWDViewElement {
  void setVisible(WDVisibility visible);

  void setWidth(String width);

  void bindVisible(String path);

  void bindWidth(String path);

  void setHeader(IWDCaption header);

  void setTableCellEditor(IWDTableCellEditor tableCellEditor);
}
