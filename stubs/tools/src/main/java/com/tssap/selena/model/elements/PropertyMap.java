/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): something that holds named properties.
 */
package com.tssap.selena.model.elements;

import com.tssap.selena.model.extension.PropertyGetProvider;
import com.tssap.selena.model.extension.PropertySetProvider;

public interface PropertyMap {

  /** The value of the named property, as the model's property providers give it; null if none. */
  Object getObjectPropertyValue(String propertyName);

  /** The string value of the named property, from the first property provider of the element's model that applies and has it; null if none. */
  default String getPropertyValue(String propertyName) {
    Element element = (Element) this;
    for (PropertyGetProvider p : element.getModel().getExtensionManager().getProviders(PropertyGetProvider.class)) {
      if (element.getModel().getExtensionManager().serves(p, element, propertyName) && p.isPropertyProviderApplicable(element, propertyName)) {
        Property property = p.getProperty(element, propertyName);
        if (property != null && property.getValue() != null) {
          return property.getValue().toString();
        }
      }
    }
    return null;
  }

  /** Whether a property provider of the element's model holds the named property. */
  default boolean hasProperty(String propertyName) {
    Element element = (Element) this;
    for (PropertyGetProvider p : element.getModel().getExtensionManager().getProviders(PropertyGetProvider.class)) {
      if (element.getModel().getExtensionManager().serves(p, element, propertyName) && p.isPropertyProviderApplicable(element, propertyName)
          && p.hasProperty(element, propertyName)) {
        return true;
      }
    }
    return false;
  }

  /** Sets the named property through every property set provider that applies and allows it (each sets the elements of its own kind). */
  default void setPropertyValue(String propertyName, String value) {
    Element element = (Element) this;
    boolean set = false;
    for (PropertySetProvider p : element.getModel().getExtensionManager().getProviders(PropertySetProvider.class)) {
      if (element.getModel().getExtensionManager().serves(p, element, propertyName) && p.isPropertyProviderApplicable(element, propertyName)
          && p.canSetPropertyValue(element, propertyName, value)) {
        p.setPropertyValue(element, propertyName, value);
        set = true;
      }
    }
    if (!set) throw new IllegalStateException("property " + propertyName + " of " + element.getUniqueName() + " cannot be set");
  }
}
