// Stand-in for the Web Dynpro runtime's programming-model API (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.api;

import com.sap.tc.webdynpro.clientserver.uielib.core.api.WDVisibility;

public interface IWDUIElement extends IWDViewElement {
  void setVisible(WDVisibility visible);

  IWDLayoutData createLayoutData(Class layoutDataClass);

  void setEnabled(boolean enabled);

  void setTooltip(String tooltip);

  void bindEnabled(String path);

  void bindTooltip(String path);

  void bindVisible(String path);
}
