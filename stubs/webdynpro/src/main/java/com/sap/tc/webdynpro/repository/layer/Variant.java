// Stand-in for a variant of the runtime repository (only its name is kept).
package com.sap.tc.webdynpro.repository.layer;

public final class Variant {
  private final String name;

  Variant(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
