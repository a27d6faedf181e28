// Stand-in for the Web Dynpro runtime's business graphics UI element library (a server product, not rebuilt): only
// what generated controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.businessgraphics.api;

import com.sap.tc.webdynpro.progmodel.api.IWDViewElement;

public interface IWDCategory extends IWDViewElement {
  void setDescription(String description);

  void setTooltip(String tooltip);

  void bindDescription(String path);

  void bindTooltip(String path);
}
