/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): tells the models that stand for workspace projects.
 */
package com.tssap.selena.model.extension.util;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;

public final class SelenaElementUtil {

  private SelenaElementUtil() {
  }

  public static boolean isProjectModelUniqueName(UniqueName name) {
    return name != null && ModelAccess.PROJECT_MODEL_DOMAIN.equals(name.getDomain())
        && ModelAccess.PROJECT_MODEL_SUBDOMAIN.equals(name.getSubDomain());
  }

  public static boolean isProjectModel(Element element) {
    return element instanceof Model && isProjectModelUniqueName(element.getUniqueName());
  }
}
