// Stand-in for the programming model repository's message format of a component.
package com.sap.tc.webdynpro.progmodel.repository.enums;

public final class WDMessageFormatEnumInfo extends WDEnumInfo {
  public static final WDMessageFormatEnumInfo STANDARD = new WDMessageFormatEnumInfo("STANDARD");
  public static final WDMessageFormatEnumInfo SIMPLIFIED = new WDMessageFormatEnumInfo("SIMPLIFIED");

  private WDMessageFormatEnumInfo(String name) {
    super(name);
  }
}
