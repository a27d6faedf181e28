/*
 * Gives read-only object properties to project-model elements and to elements in the component and
 * DCMetaData domains: the parent development configuration, the compartment node, the parent DC
 * node, the build variant and the VFS component root folder. isPropertyProviderApplicable accepts
 * only those elements and these five property names, getObjectPropertyValue looks each one up
 * through ComponentUtil, and writing is never supported.
 */
package com.sap.ide.eclipse.component.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ObjectPropertyProvider;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

import java.util.Enumeration;

public class ObjectPropertyProviderComponent extends ComponentMetaData
    implements ObjectPropertyProvider {

  
  /*
   * (non-Javadoc)
   * 
   * @see com.tssap.selena.model.extension.ObjectPropertyProvider#canSetObjectPropertyValue(com.tssap.selena.model.elements.Element,
   *      java.lang.String, java.lang.Object)
   */
  public boolean canSetObjectPropertyValue(Element element, String propertyName, Object propertyValue) {

    // Rejects every value, so the framework never writes these properties.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.tssap.selena.model.extension.ObjectPropertyProvider#getObjectPropertyValue(com.tssap.selena.model.elements.Element,
   *      java.lang.String)
   */
  public Object getObjectPropertyValue(Element element, String propertyName) {
    // Property names are matched exactly and case-sensitively, so propertyName must not be null.
    if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_parent.configuration.object")) {
      return ComponentUtil.getParentDevConf(element);
    }
    if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_parent.compartmentnode.object")) {
      return ComponentUtil.getParentCompartmentNode(element);
    }
    if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_parent.dc.object")) {
      return ComponentUtil.getParentDCNode(element);
    }
    // Any exception while finding the build variant comes back as null, so a caller cannot tell a
    // failure from an element without a variant.
    if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_build.variant.object")) {
      try {
        return ComponentUtil.getBuildVariant(element);
      } catch (Exception e) {
        return null;
      }
    }
    if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_vfs.component.root.folder")) {
      return ComponentUtil.getVfsComponentRootFolder(element);
    }
    // Unknown property names yield null.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.tssap.selena.model.extension.ObjectPropertyProvider#setObjectPropertyValue(com.tssap.selena.model.elements.Element,
   *      java.lang.String, java.lang.Object)
   */
  public void setObjectPropertyValue(Element element, String propertyName, Object propertyValue) {

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.tssap.selena.model.extension.ObjectPropertyProvider#isPropertyProviderApplicable(com.tssap.selena.model.elements.Element,
   *      java.lang.String)
   */
  public boolean isPropertyProviderApplicable(Element element, String propertyName) {
    // just for Project Model elements and for DC and DCMetaData Objects
    UniqueName uName = element.getUniqueName();
    String domaincp = uName.getDomain();
    // Project-model elements are recognized by their unique name, and other elements by an exact
    // domain match. An element outside these gets false for every property.
    if (SelenaElementUtil.isProjectModelUniqueName(uName) || domaincp.equals("com.sap.ide.eclipse.component") || domaincp.equals("com.sap.ide.eclipse.component.DCMetaData")) {
      if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_parent.configuration.object")) {
        return true;
      }
      if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_parent.compartmentnode.object")) {
        return true;
      }
      if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_parent.dc.object")) {
        return true;
      }
      if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_build.variant.object")) {
        return true;
      }
      if (propertyName.equals("com.sap.ide.eclipse.component.provider.object_vfs.component.root.folder")) {
        return true;
      }
    }
    // Reached for elements outside the accepted domains and for property names not listed above.
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.tssap.selena.model.extension.ObjectPropertyProvider#objectPropertyValues(com.tssap.selena.model.elements.Element,
   *      java.lang.String)
   */
  public Enumeration objectPropertyValues(Element element, String propertyName) {
    // No enumeration of values is offered for any property.
    return null;
  }

}
