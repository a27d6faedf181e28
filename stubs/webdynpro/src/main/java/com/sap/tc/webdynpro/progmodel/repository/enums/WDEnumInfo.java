// Stand-in for the base of the programming model repository's enumeration values.
package com.sap.tc.webdynpro.progmodel.repository.enums;

public abstract class WDEnumInfo {
  private final String name;

  protected WDEnumInfo(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
