/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): gives the string properties of elements.
 */
package com.tssap.selena.model.extension;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;

public interface PropertyGetProvider {

  boolean isPropertyProviderApplicable(Element element, String propertyName);

  Property getProperty(Element element, String propertyName);

  boolean hasProperty(Element element, String propertyName);

  boolean hasPropertyValue(Element element, String propertyName, String value);

  PropertyEnumeration properties(Element element, String propertyName);

  PropertyEnumeration properties(Element element);
}
