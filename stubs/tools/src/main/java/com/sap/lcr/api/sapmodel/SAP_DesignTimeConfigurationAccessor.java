/*
 * Stand-in for the maker's landscape-directory client (com.sap.lcr): the development configurations
 * that the landscape directory lists. The landscape directory is not rebuilt: its configurations are
 * the *.confdef files in its folder on this machine (see CIMClient).
 */
package com.sap.lcr.api.sapmodel;
public class SAP_DesignTimeConfigurationAccessor extends com.sap.lcr.api.sapmodel.JavaCIMObjectAccessor {
  public com.sap.lcr.api.cimclient.CIMClient client;

  public SAP_DesignTimeConfigurationAccessor(com.sap.lcr.api.cimclient.CIMClient client) {
    this.client = client;
  }

  public com.sap.lcr.api.sapmodel.CIMInstancenameJavacimobject[] enumerateInstances(boolean deepInheritance, boolean localOnly, Object propertyList) throws com.sap.lcr.api.cimclient.LcrException {
    java.io.File[] files = client.getStore().listFiles();
    if (files == null) {
      throw new com.sap.lcr.api.cimclient.LcrException("no landscape directory answers at " + client.getHost() + ":" + client.getPort() + " on this machine");
    }
    java.util.List<CIMInstancenameJavacimobject> result = new java.util.ArrayList<CIMInstancenameJavacimobject>();
    for (java.io.File f : files) {
      if (f.getName().endsWith(".confdef")) {
        result.add(new CIMInstancenameJavacimobject(new SAP_DesignTimeConfiguration(f)));
      }
    }
    return result.toArray(new CIMInstancenameJavacimobject[result.size()]);
  }

  public com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration getInstance(String name) {
    java.io.File f = new java.io.File(client.getStore(), name + ".confdef");
    return f.isFile() ? new SAP_DesignTimeConfiguration(f) : null;
  }
}
