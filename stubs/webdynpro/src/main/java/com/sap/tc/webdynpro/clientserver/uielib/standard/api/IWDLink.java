// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public interface IWDLink extends IWDAbstractCaption {
  void setSize(WDLinkSize size);

  void setImageHeight(String imageHeight);

  void setImageWidth(String imageWidth);

  void setText(String text);

  void setWrapping(boolean wrapping);

  void bindImageHeight(String path);

  void bindImageWidth(String path);

  void bindSize(String path);

  void bindText(String path);

  void bindWrapping(String path);
}
