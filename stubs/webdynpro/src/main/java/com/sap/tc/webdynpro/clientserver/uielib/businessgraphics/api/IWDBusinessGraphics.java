// Stand-in for the Web Dynpro runtime's business graphics UI element library (a server product, not rebuilt): only
// what generated controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.clientserver.uielib.businessgraphics.api;

import com.sap.tc.webdynpro.progmodel.api.IWDUIElement;

public interface IWDBusinessGraphics extends IWDUIElement {
  void setBackgroundColor(String backgroundColor);

  void setCustomizing(String customizing);

  void setFontFamily(String fontFamily);

  void setIgsUrl(String igsUrl);

  void setTransparentColor(String transparentColor);

  void setChartType(WDBusinessGraphicsType chartType);

  void setDimension(WDBusinessGraphicsDimension dimension);

  void setHeight(int height);

  void setWidth(int width);

  void bindBackgroundColor(String path);

  void bindCustomizing(String path);

  void bindFontFamily(String path);

  void bindIgsUrl(String path);

  void bindTransparentColor(String path);

  void bindChartType(String path);

  void bindDimension(String path);

  void bindHeight(String path);

  void bindWidth(String path);

  void setCategory(IWDCategory category);

  void addSeries(IWDAbstractSeries series);
}
