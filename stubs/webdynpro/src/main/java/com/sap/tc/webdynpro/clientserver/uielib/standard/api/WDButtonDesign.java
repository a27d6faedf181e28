// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): the values of
// a Button's design, as plain declarations; the generated view code takes one by its name with valueOf.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public enum WDButtonDesign {
  standard, emphasized
}
