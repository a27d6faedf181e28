// Stand-in for the Web Dynpro runtime's business graphics UI element library (a server product, not rebuilt): only
// what generated controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.businessgraphics.api;

public interface IWDSimpleSeries extends IWDAbstractSeries {
  void setCustomizingID(String customizingID);

  void setLabel(String label);

  void setTooltip(String tooltip);

  void setValue(String value);

  void bindCustomizingID(String path);

  void bindLabel(String path);

  void bindTooltip(String path);

  void bindValue(String path);
}
