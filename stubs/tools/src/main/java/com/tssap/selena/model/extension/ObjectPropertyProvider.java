/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): gives and sets the object properties of elements.
 */
package com.tssap.selena.model.extension;

import java.util.Enumeration;

import com.tssap.selena.model.elements.Element;

public interface ObjectPropertyProvider {

  boolean isPropertyProviderApplicable(Element element, String propertyName);

  Object getObjectPropertyValue(Element element, String propertyName);

  boolean canSetObjectPropertyValue(Element element, String propertyName, Object propertyValue);

  void setObjectPropertyValue(Element element, String propertyName, Object propertyValue);

  Enumeration objectPropertyValues(Element element, String propertyName);
}
