/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): sets the string properties of elements.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;

public interface PropertySetProvider {

  boolean isPropertyProviderApplicable(Element element, String propertyName);

  boolean canAddProperty(Element element, String propertyName, String value);

  boolean canSetPropertyValue(Element element, String propertyName, String value);

  void setPropertyValue(Element element, String propertyName, String value);

  Property addProperty(Element element, String propertyName, String value);
}
