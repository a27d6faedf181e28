// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

import com.sap.tc.webdynpro.progmodel.api.IWDViewElement;

public interface IGCIView extends IGCIController {
  IWDViewElement createElement(Class elementClass, String id);

  String getLocalizedText(String key);
}
