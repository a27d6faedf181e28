// Stand-in for the Web Dynpro runtime's message services (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.services.message;

public final class WDMessageType {
  public static final WDMessageType SUCCESS = new WDMessageType();
  public static final WDMessageType WARNING = new WDMessageType();
  public static final WDMessageType ERROR = new WDMessageType();
  public static final WDMessageType INFO = new WDMessageType();

  private WDMessageType() {
  }
}
