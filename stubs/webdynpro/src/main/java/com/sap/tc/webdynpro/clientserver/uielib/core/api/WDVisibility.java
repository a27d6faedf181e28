// Stand-in for the Web Dynpro runtime's core UI element library (a server product, not rebuilt): the values of
// a UI element's visible, as plain declarations; the generated view code takes one by its name with valueOf.
package com.sap.tc.webdynpro.clientserver.uielib.core.api;

public enum WDVisibility {
  blank, none, visible
}
