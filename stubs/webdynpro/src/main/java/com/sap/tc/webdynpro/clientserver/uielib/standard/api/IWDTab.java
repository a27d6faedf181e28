// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;
import com.sap.tc.webdynpro.progmodel.api.IWDViewElement;

public interface IWDTab extends IWDViewElement {
  void setEnabled(boolean enabled);

  void setHasContentPadding(boolean hasContentPadding);

  void setVisible(boolean visible);

  void bindEnabled(String path);

  void bindHasContentPadding(String path);

  void bindVisible(String path);

  void setContent(IWDUIElement content);

  void setHeader(IWDCaption header);
}
