package com.sap.ide.j2ee.adapter.ejb;
public interface ISession {

  String getServiceEndpointName();

  com.sap.ide.j2ee.adapter.core.common.IServiceRef[] getServiceReferences();

  String getSessionType();

  void setEjbName(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setServiceEndpoint(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
