// Stand-in for the Web Dynpro runtime's programming-model API (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.api;

import com.sap.tc.webdynpro.services.message.WDMessageType;

public class WDMessage implements IWDMessage {
  public WDMessage(String messageArea, String messageKey, WDMessageType type) {
  }
}
