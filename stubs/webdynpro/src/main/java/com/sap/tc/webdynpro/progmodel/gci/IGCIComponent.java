// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

import com.sap.tc.webdynpro.progmodel.api.IWDComponentUsage;

public interface IGCIComponent extends IGCIController {
  /** The public interface of the component's controller of the given name. */
  Object getPublicInterface(String controllerName);

  IWDComponentUsage getComponentUsage(String componentUsageName);
}
