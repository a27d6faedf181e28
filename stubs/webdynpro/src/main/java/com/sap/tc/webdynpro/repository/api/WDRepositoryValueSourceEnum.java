// Stand-in for the runtime repository's enumeration of where an attribute value comes from.
package com.sap.tc.webdynpro.repository.api;

public final class WDRepositoryValueSourceEnum {
  public static final WDRepositoryValueSourceEnum DEFAULT = new WDRepositoryValueSourceEnum("DEFAULT");
  public static final WDRepositoryValueSourceEnum OWN = new WDRepositoryValueSourceEnum("OWN");

  private final String name;

  private WDRepositoryValueSourceEnum(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
