/*
 * Supplies icons and labels for configuration-level elements: login configurations, development
 * configurations and compartment nodes. getImage tests for a login configuration first and then
 * looks at the type of the component object. For an ICompartmentNode the sub-domain picks the
 * active or inactive icon, and the compartment sub-domain defers to whether the node allows
 * modification. getText returns the unique name's name for the same kinds of element and null
 * otherwise.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.ui.NeutralLabel;

import org.eclipse.swt.graphics.Image;

public class StructureLabelProvider extends NeutralLabel {

  public StructureLabelProvider() {
  }

  public Image getImage(Object obj) {
    if (!(obj instanceof Element)) {
      return null;
    }
    Element element = (Element) obj;
    // This test comes before the component lookup, so a login configuration gets the "Offline"
    // icon even when it has no data object.
    if (ComponentUtil.isLoginConfiguration(element))
      return ComponentCategoryImage.getImage("Offline");
    Object dataObject = ObjectUtil.getComponentObject(element);
    if (dataObject == null)
      return null;
    if (dataObject instanceof IDevelopmentConfiguration) {
      return ComponentCategoryImage.getImage("Configuration");
    } else if (dataObject instanceof ICompartmentNode) {
      String subDomain = element.getUniqueName().getSubDomain();
      if (subDomain.equals("com.sap.ide.eclipse.component.compartment")) {
        ICompartmentNode compNode = (ICompartmentNode) dataObject;
        // A node that allows modification shows the inactive icon; a node that does not shows the
        // active one.
        if (compNode.modificationAllowed()) {
          return ComponentCategoryImage.getImage("Software Component inactive");
        } else {
          return ComponentCategoryImage.getImage("Software Component active");
        }
      } else if (subDomain.equals("com.sap.ide.eclipse.component.SC.active")) {
        return ComponentCategoryImage.getImage("Software Component active");
      } else {
        return ComponentCategoryImage.getImage("Software Component inactive");
      }
    }
    return null;
  }

  public String getText(Object obj) {
    if (obj instanceof Element) {
      Element element = (Element) obj;
      UniqueName name = element.getUniqueName();
      Object dataObject = ObjectUtil.getComponentObject(element);
      // A development configuration is named whatever its sub-domain. Other elements are named
      // only through the login test or the three listed sub-domains, and for them the type of the
      // component object is not checked.
      if (dataObject instanceof IDevelopmentConfiguration) {
        return name.getName();
      }
      String subDomain = name.getSubDomain();
      if (ComponentUtil.isLoginConfiguration(element) || subDomain.equals("com.sap.ide.eclipse.component.compartment") || subDomain.equals("com.sap.ide.eclipse.component.SC.active") || subDomain.equals("com.sap.ide.eclipse.component.SC.inactive")) {
        return name.getName();
      }
    }
    return null;
  }
}
