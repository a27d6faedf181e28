// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDTabStrip extends IWDUIElement {
  void setHeight(String height);

  void setSelectedTab(String selectedTab);

  void setWidth(String width);

  void bindHeight(String path);

  void bindSelectedTab(String path);

  void bindWidth(String path);

  void addTab(IWDTab tab);
}
