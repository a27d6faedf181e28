package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  This class implements the properties of an interface view in the
 *  application model.
 *
 */

public class InterfaceViewPropertyProvider
    extends BasePropertyProvider
    implements PropertySetProvider {

  /**
   *  Only for "InterfaceView" nodes properties are defined.
   *
   *  @param element the element for which properties should be added
   *  @param metaclass the kind of the to-be-provided properties
   *  @return  information whether the provider is applicable for the element
   */

  public boolean isPropertyProviderApplicable(Element element, String metaclass) {
    // The subdomain check only looks at "InterfaceView"; the metaclass argument is not used.
    return Utils.uniqueNameHasSubdomain(element, "InterfaceView");
  }

  /**
   *  "$name" and "$metaclass" are provided for "InterfaceView" nodes.
   *
   *  @param element the element for which properties are provided
   *  @return  enumeration of all provided properties
   */

  public PropertyEnumeration properties(Element element) {
    ArrayList properties = new ArrayList();
    properties.add(getProperty(element, "$name"));
    properties.add(getProperty(element, "$metaclass"));
    return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
  }

  /**
   *  Returns the properties values. The currently supported properties are name
   *  and metaclass. The metaclass is always "WDInterfaceView".
   *  
   *  @param element the element for which properties are provided
   *  @param propertyName the name of the property
   *  @return  the property's value
   */

  public String getPropertyValue(Element element, String propertyName) {
    // The fixed metaclass is returned before the lookup, even for a view that no longer exists.
    if (propertyName.equals("$metaclass")) {
      return "WDInterfaceView";
    }
    InterfaceView ifview = (InterfaceView)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
    if (ifview==null) {
      return null;
    } else if (propertyName.equals("$name")) {
      return ifview.getName();
    }
    // Property names other than "$name" and "$metaclass" give null.
    return null;
  }

  /**
   * The interface view properties cannot be changed in the generic model.
   * 
   * @param element the element for which properties are provided
   * @param propertyName the name of the property to be changed
   * @param value the new value of the property
   * @return information whether it is allowed to change the property value
   */
  public boolean canSetPropertyValue(Element element,
                                     String propertyName,
                                     String value) {
      return false;
  }

  /**
   * Does nothing, since canSetPropertyValue always returns false.
   */
  public void setPropertyValue(Element element,
                          String propertyName,
                          String value) {}


  /**
   * The properties are immutable in the generic model.
   *
   * @param element the element for which a new property should be added
   * @param propertyName the name of the new property
   * @param value the value of the new property
   * @return information whether it is allowed to add the property
   */
  public boolean canAddProperty(Element element,
                                     String propertyName,
                                     String value) {
      return false;
  }

  public Property addProperty(Element element,
                          String propertyName,
                          String value) {
    return null;
  }

}
