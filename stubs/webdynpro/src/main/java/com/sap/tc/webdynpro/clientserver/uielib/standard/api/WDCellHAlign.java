// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): the values of
// a grid cell's hAlign, as plain declarations; the generated view code takes one by its name with valueOf ("char" is
// a Java keyword, so this one is no enum).
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public final class WDCellHAlign {
  public static final WDCellHAlign CENTER = new WDCellHAlign();
  public static final WDCellHAlign CHAR = new WDCellHAlign();
  public static final WDCellHAlign JUSTIFY = new WDCellHAlign();
  public static final WDCellHAlign LEFT = new WDCellHAlign();
  public static final WDCellHAlign RIGHT = new WDCellHAlign();

  private WDCellHAlign() {
  }

  public static WDCellHAlign valueOf(String name) {
    switch (name) {
      case "center": return CENTER;
      case "char": return CHAR;
      case "justify": return JUSTIFY;
      case "left": return LEFT;
      case "right": return RIGHT;
      default: throw new IllegalArgumentException(name);
    }
  }
}
