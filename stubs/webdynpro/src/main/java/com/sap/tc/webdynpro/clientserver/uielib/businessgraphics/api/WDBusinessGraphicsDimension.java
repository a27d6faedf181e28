// Stand-in for the Web Dynpro runtime's business graphics UI element library (a server product, not rebuilt): only
// what generated controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.businessgraphics.api;

public enum WDBusinessGraphicsDimension {
  two, pseudo_three, three
}
