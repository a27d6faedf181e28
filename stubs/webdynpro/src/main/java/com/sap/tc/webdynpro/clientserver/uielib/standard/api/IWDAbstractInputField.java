// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDAbstractInputField extends IWDUIElement {
  void setState(WDState state);

  void setLength(int length);

  void setPasswordField(boolean passwordField);

  void setReadOnly(boolean readOnly);

  void bindLength(String path);

  void bindPasswordField(String path);

  void bindReadOnly(String path);

  void bindState(String path);
}
