// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public interface IWDTray extends IWDScrollContainer {
  void setDesign(WDTrayDesign design);

  void setExpanded(boolean expanded);

  void setHasContentPadding(boolean hasContentPadding);

  void bindDesign(String path);

  void bindExpanded(String path);

  void bindHasContentPadding(String path);

  void setHeader(IWDCaption header);
}
