package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface ISessionDescriptor {

  com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor getServiceEndpoint();


  void setServiceEndpoint(com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor arg0);

  void setSessionType(String arg0);

  void setTransactionType(String arg0);
}
