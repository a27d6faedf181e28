/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): names of project models.
 */
package com.tssap.selena.model.util;

import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

public final class ModelUinSupport {

  private ModelUinSupport() {
  }

  public static UniqueName createModelUin(String projectId) {
    return ModelAccess.createModelUniqueName(projectId);
  }

  /** The project name of a project model's name; null for other names. */
  public static String getProjectId(UniqueName name) {
    return SelenaElementUtil.isProjectModelUniqueName(name) ? name.getName() : null;
  }
}
