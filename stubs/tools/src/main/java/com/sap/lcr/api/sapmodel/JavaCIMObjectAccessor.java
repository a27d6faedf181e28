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
  public com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject[] associators(com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    if (arg0 == null || arg0.cms == null
        || ((CIMInstancepathJavacimobject) arg1).getJavaCIMObject() != SAP_CMSMaintainedConfiguration.class
        || ((CIMInstancepathJavacimobject) arg2).getJavaCIMObject() != SAP_ChangeManagementServer.class) {
      return new CIMInstancepathJavacimobject[0];
    }
    return new CIMInstancepathJavacimobject[] {new CIMInstancepathJavacimobject(new SAP_ChangeManagementServer(arg0.cms))};
  }
}
