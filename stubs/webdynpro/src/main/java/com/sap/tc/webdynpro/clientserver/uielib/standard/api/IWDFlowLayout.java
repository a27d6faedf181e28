// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDLayout;

public interface IWDFlowLayout extends IWDLayout {
  void setDefaultPaddingBottom(String defaultPaddingBottom);

  void setDefaultPaddingLeft(String defaultPaddingLeft);

  void setDefaultPaddingRight(String defaultPaddingRight);

  void setDefaultPaddingTop(String defaultPaddingTop);

  void setWrapping(boolean wrapping);

  void bindDefaultPaddingBottom(String path);

  void bindDefaultPaddingLeft(String path);

  void bindDefaultPaddingRight(String path);

  void bindDefaultPaddingTop(String path);

  void bindWrapping(String path);
}
