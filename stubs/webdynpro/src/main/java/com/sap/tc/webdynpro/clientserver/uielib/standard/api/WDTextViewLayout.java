// Stand-in for the Web Dynpro runtime's standard UI element library (a server product, not rebuilt): the values of
// a TextView's layout, as plain declarations; the generated view code takes one by its name with valueOf ("native" is
// a Java keyword, so this one is no enum).
package com.sap.tc.webdynpro.clientserver.uielib.standard.api;

public final class WDTextViewLayout {
  public static final WDTextViewLayout BLOCK = new WDTextViewLayout();
  public static final WDTextViewLayout NATIVE = new WDTextViewLayout();
  public static final WDTextViewLayout PARAGRAPH = new WDTextViewLayout();

  private WDTextViewLayout() {
  }

  public static WDTextViewLayout valueOf(String name) {
    switch (name) {
      case "block": return BLOCK;
      case "native": return NATIVE;
      case "paragraph": return PARAGRAPH;
      default: throw new IllegalArgumentException(name);
    }
  }
}
