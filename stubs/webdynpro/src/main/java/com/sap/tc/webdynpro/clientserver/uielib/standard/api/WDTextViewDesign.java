// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): the values of
// a TextView's design, as plain declarations; the generated view code takes one by its name with valueOf.
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public enum WDTextViewDesign {
  emphasized, header1, header2, header3, header4, label, label_small, legend, reference, standard
}
