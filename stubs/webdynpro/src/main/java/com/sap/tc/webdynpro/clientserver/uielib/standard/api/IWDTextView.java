// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDTextView extends IWDUIElement, IWDTableCellEditor {
  void setDesign(WDTextViewDesign design);

  void setLayout(WDTextViewLayout layout);

  void setText(String text);

  void setWrapping(boolean wrapping);

  void bindDesign(String path);

  void bindLayout(String path);

  void bindText(String path);

  void bindWrapping(String path);
}
