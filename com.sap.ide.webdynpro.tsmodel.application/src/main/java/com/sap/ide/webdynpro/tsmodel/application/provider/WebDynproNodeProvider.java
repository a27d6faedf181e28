/*
 * Children provider for the WDWebDynpro structure node, registered with the Web Dynpro domain and
 * the project domain and subdomain.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;

public class WebDynproNodeProvider extends StructureNodeProviderBase
{
  public WebDynproNodeProvider()
  {
    super(WDUINParts.DOMAIN, WDUINParts.PROJECT_DOMAIN, WDUINParts.PROJECT_SUBDOMAIN, "WDWebDynpro");
  }

  public boolean isChildrenProviderApplicable(Entity aParent)
  {
    // The base check runs first, so the nature lookup happens only for parents the base class
    // already accepts.
    boolean isApplicable = super.isChildrenProviderApplicable(aParent);
    if (!isApplicable)
    {
      return false;
    }

    // only display entity, if the project really has the Web Dynpro nature
    Model model = ((Element)aParent).getModel();
    // The parent's model is itself an Element, and the name part of its unique name is used as the
    // Eclipse project name.
    String projectName = ((Element)model).getUniqueName().getName();

    return ServicesEclipse.projectHasWebDynproNature(projectName);
  }
}
