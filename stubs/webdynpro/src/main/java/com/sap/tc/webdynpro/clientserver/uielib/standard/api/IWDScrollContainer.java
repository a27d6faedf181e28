// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElementContainer;

public interface IWDScrollContainer extends IWDUIElementContainer {
  void setScrollingMode(WDScrollingMode scrollingMode);

  void bindScrollingMode(String path);
}
