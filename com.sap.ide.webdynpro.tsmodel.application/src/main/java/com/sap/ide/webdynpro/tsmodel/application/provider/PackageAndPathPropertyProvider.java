/*
 * Adds the mdoPackage and mdoPath properties to every element. Their values are read from the main
 * development object that the element's unique name resolves to. Names that resolve to nothing
 * give null quietly. Objects that are not main development objects are reported as internal
 * errors. Neither property can be set or added.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class PackageAndPathPropertyProvider
       extends BasePropertyProvider
       implements PropertySetProvider {

  // commands: properties

  public boolean isPropertyProviderApplicable(Element element, String metaClass) {
    // provide mdo package and mdo path properties to all known entities
    return true;
  }

  public PropertyEnumeration properties(Element element) {

    ArrayList properties = new ArrayList();

    // The constants from PropertyNames are reused in getPropertyValue, so listed names and
    // answered names stay in step.
    properties.add(getProperty(element, PropertyNames.MDO_PACKAGE));
    properties.add(getProperty(element, PropertyNames.MDO_PATH));

    return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
  }

  public String getPropertyValue(Element element, String propertyName) {

    // access development object
    DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(element.getUniqueName());
    // An unresolvable name returns null without a report, unlike the wrong-type case below.
    if (developmentObject == null) {
      return null;
    }

    // check instance pre-condition
    if (!(developmentObject instanceof MainDevelopmentObject)) {
      String description = "developmentObject is no MainDevelopmentObject: " + developmentObject.toString();
      TsmodelWebDynproPlugin.internalError(
        this.getClass(), "getPropertyValue", description, null, false);
      return null;
    }
    MainDevelopmentObject mainDevelopmentObject = (MainDevelopmentObject) developmentObject;

    // property specific code
    if (propertyName.equals(PropertyNames.MDO_PACKAGE)) {
      // The package and the absolute path are both read from the same main development object.
      return mainDevelopmentObject.getPackage();
    }
    else if (propertyName.equals(PropertyNames.MDO_PATH)) {
      return mainDevelopmentObject.getAbsolutePath();
    }
    else {
      // Any other property name has no value from this provider.
      return null;
    }
  }

  public boolean canSetPropertyValue(Element element, String propertyName, String value) {
    // Both values come from the development object, so changes and additions are refused.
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
