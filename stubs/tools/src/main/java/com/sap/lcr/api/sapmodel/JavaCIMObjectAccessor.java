/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class JavaCIMObjectAccessor {

  /**
   * The objects associated with a configuration through the given association (class names as
   * getClassname gives them): only the change management server that its definition names (<cms>)
   * is known on this machine.
   */
  public com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject[] associators(com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration configuration, Object associationClass, Object resultClass, Object role, Object resultRole, Object propertyList) {
    if (configuration == null || configuration.cms == null
        || ((CIMInstancepathJavacimobject) associationClass).getJavaCIMObject() != SAP_CMSMaintainedConfiguration.class
        || ((CIMInstancepathJavacimobject) resultClass).getJavaCIMObject() != SAP_ChangeManagementServer.class) {
      return new CIMInstancepathJavacimobject[0];
    }
    return new CIMInstancepathJavacimobject[] {new CIMInstancepathJavacimobject(new SAP_ChangeManagementServer(configuration.cms))};
  }
}
