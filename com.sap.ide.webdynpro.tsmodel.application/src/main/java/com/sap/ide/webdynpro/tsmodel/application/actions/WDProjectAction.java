package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

/**
 * Project action which is only enabled for projects that have the WebDynpro nature.
 */
public abstract class WDProjectAction extends ProjectAction  {

  /**
   * This is enabled only when the project named by the entity's model has the WebDynpro nature,
   * and it is false for a null entity. The cast to Element assumes every entity passed in is an
   * Element.
   */
  public boolean isEnabled(Entity entity) {
    boolean ret_val = false;

    if (entity != null) {
      String project = ((Element) ((Element) entity).getModel()).getUniqueName().getName();

      if (ServicesEclipse.projectHasWebDynproNature(project)) {
        ret_val = true;
      }
    }

    return ret_val;
  }
}
