/*
 * Session-specific parts of a bean descriptor: the service endpoint type to be created, and
 * setters for the session type and the transaction type.
 */
package com.sap.ide.j2ee.adapter.ejb.descriptor;
public interface ISessionDescriptor {

  com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor getServiceEndpoint();


  void setServiceEndpoint(com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor serviceEndpoint);

  void setSessionType(String sessionType);

  void setTransactionType(String transactionType);
}
