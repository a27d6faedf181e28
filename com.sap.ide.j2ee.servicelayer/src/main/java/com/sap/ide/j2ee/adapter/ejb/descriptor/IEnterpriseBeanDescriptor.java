/*
 * Describes a bean to be created: its ejb-name, its kind, how its bean class is created and the
 * descriptors of its methods. Everything except the kind can be both read and set.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface IEnterpriseBeanDescriptor {

  com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor getEjbClassCreationDescriptor();

  com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor[] getEjbMethodDescriptors();

  String getEjbName();

  int getKind();

  void setEjbClassCreationDescriptor(com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor ejbClassCreationDescriptor);

  void setEjbMethodDescriptors(com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor[] ejbMethodDescriptors);

  void setEjbName(String ejbName);
}
