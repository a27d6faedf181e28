/*
 * Declares a getter and setter for an entity bean's EJB name.
 */
package com.sap.ide.j2ee.adapter.ext.cmpejb.descriptor;
public interface IEntityBeanDescriptor {

  String getEjbName();

  void setEjbName(String ejbName);
}
