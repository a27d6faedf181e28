// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDLayoutData;

public interface IWDFlowData extends IWDLayoutData {
  void setPaddingBottom(String paddingBottom);

  void setPaddingLeft(String paddingLeft);

  void setPaddingRight(String paddingRight);

  void setPaddingTop(String paddingTop);

  void bindPaddingBottom(String path);

  void bindPaddingLeft(String path);

  void bindPaddingRight(String path);

  void bindPaddingTop(String path);
}
