// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDAbstractCaption extends IWDUIElement {
  void setImageAlt(String imageAlt);

  void setImageFirst(boolean imageFirst);

  void setImageSource(String imageSource);

  void bindImageAlt(String path);

  void bindImageFirst(String path);

  void bindImageSource(String path);
}
