// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

import com.sap.tc.webdynpro.progmodel.api.IWDAction;

public interface IGCIController {
  IWDAction createAction(String name, GCIActionEventHandlerEnum eventHandler, String text, String imageSource);

  IWDAction getAction(String name);

  IGCIComponent getComponentGCI();
}
