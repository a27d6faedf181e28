// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDLayoutData;

public interface IWDGridData extends IWDLayoutData {
  void setHAlign(WDCellHAlign hAlign);

  void setVAlign(WDCellVAlign vAlign);

  void setColSpan(int colSpan);

  void setHeight(String height);

  void setPaddingBottom(String paddingBottom);

  void setPaddingLeft(String paddingLeft);

  void setPaddingRight(String paddingRight);

  void setPaddingTop(String paddingTop);

  void setWidth(String width);

  void bindColSpan(String path);

  void bindHAlign(String path);

  void bindVAlign(String path);

  void bindHeight(String path);

  void bindPaddingBottom(String path);

  void bindPaddingLeft(String path);

  void bindPaddingRight(String path);

  void bindPaddingTop(String path);

  void bindWidth(String path);
}
