/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the roots of the trees.
 */
package com.tssap.selena.model.extension;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.PropertyMap;

public final class ModelUtilPlugin {

  private ModelUtilPlugin() {
  }

  /** All models of this session. */
  public static PropertyMap[] computeModels() {
    List<PropertyMap> result = new ArrayList<PropertyMap>();
    for (Enumeration e = ModelAccess.models(); e.hasMoreElements();) {
      result.add((PropertyMap) e.nextElement());
    }
    return result.toArray(new PropertyMap[result.size()]);
  }
}
