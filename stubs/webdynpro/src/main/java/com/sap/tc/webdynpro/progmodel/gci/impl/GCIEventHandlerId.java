// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci.impl;

import com.sap.tc.webdynpro.progmodel.api.IWDEventHandlerId;

/** Names an event handler of a controller of a component. */
public class GCIEventHandlerId implements IWDEventHandlerId {
  public GCIEventHandlerId(String handlerName, String controllerName, String componentName) {
  }
}
