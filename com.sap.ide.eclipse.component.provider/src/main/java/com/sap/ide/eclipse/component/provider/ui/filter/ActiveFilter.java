/*
 * Accepts a property map only when it is an Element whose unique name has the active software
 * component sub-domain; every other value, including non-element maps, is filtered out.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class ActiveFilter extends YesManFilter
{
  public boolean isAvailable(PropertyMap propertyMap) {
    if (propertyMap instanceof Element) {
      Element element = (Element) propertyMap;
      String sd = element.getUniqueName().getSubDomain();
      if (sd.equals("com.sap.ide.eclipse.component.SC.active")) {
        return true;
      }
    }
    return false;
  }
}
