// Stand-in for a customizing layer of the runtime repository (only its name is kept).
package com.sap.tc.webdynpro.repository.layer;

public final class CustomizingLayer {
  private final String name;

  CustomizingLayer(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
