// Stand-in for the runtime repository's manager of variants and customizing layers; one of each per name.
package com.sap.tc.webdynpro.repository.layer;

import com.sap.tc.webdynpro.repository.fpi.IVMOLocator;

import java.util.HashMap;
import java.util.Map;

public final class RepositoryStructureManager {
  private final Map<String, Variant> variants = new HashMap<String, Variant>();
  private final Map<String, CustomizingLayer> layers = new HashMap<String, CustomizingLayer>();

  public RepositoryStructureManager(IVMOLocator locator) {
  }

  public synchronized Variant getVariant(String name) {
    Variant v = variants.get(name);
    if (v == null) {
      v = new Variant(name);
      variants.put(name, v);
    }
    return v;
  }

  public synchronized CustomizingLayer getCustomizingLayer(String name) {
    CustomizingLayer l = layers.get(name);
    if (l == null) {
      l = new CustomizingLayer(name);
      layers.put(name, l);
    }
    return l;
  }
}
