/*
 * Supplies the read-only "$name" and "$metaclass" properties of outbound plug usage entities.
 * "$metaclass" is a constant. "$name" is the plug's name, resolved through
 * OutboundPlugUsageNodeProvider.getOutboundPlugUsage. All set and add requests are refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class OutboundPlugUsagePropertyProvider
       extends BasePropertyProvider
       implements PropertySetProvider {

  // commands: properties

  public boolean isPropertyProviderApplicable(Element element, String metaClass) {
    // Applies to any element named in the "OutboundPlugUsage" subdomain, whatever meta class is
    // passed.
    return Utils.uniqueNameHasSubdomain(element, "OutboundPlugUsage");
  }

  public PropertyEnumeration properties(Element element) {

    ArrayList properties = new ArrayList();

    // The order of this list is the order in which the properties are reported.
    properties.add(getProperty(element, "$name"));
    properties.add(getProperty(element, "$metaclass"));

    return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
  }

  public String getPropertyValue(Element element, String propertyName) {

    // handle properties common to all entities
    if (propertyName.equals("$metaclass")) {
      // This is answered before any lookup, so it still works when the usage no longer resolves.
      return "WDOutboundPlugUsage";
    }

    // access data if needed
    OutboundPlugUsage outboundPlugUsage =
      OutboundPlugUsageNodeProvider.getOutboundPlugUsage(mDataSourceManager, element);
    if (outboundPlugUsage == null) {
      return null;
    }
    OutboundPlug outboundPlug = outboundPlugUsage.getOutboundPlug();
    if (outboundPlug == null) {
      return null;
    }

    // property specific code
    if (propertyName.equals("$name")) {
      return outboundPlug.getName();
    }
    else {
      // Property names other than "$name" and "$metaclass" have no value here.
      return null;
    }
  }

  public boolean canSetPropertyValue(Element element, String propertyName, String value) {
    // Both properties are derived from the model, so changes are refused. The setter does nothing
    // and the adder returns null.
    return false;
  }

  public boolean canAddProperty(Element element, String propertyName, String value) {
    return false;
  }

  public void setPropertyValue(Element element, String propertyName, String value)  {
  }

  public Property addProperty(Element element, String propertyName, String value) {
    return null;
  }

}
