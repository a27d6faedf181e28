/*
 * A session bean's entries: its session type, its service endpoint and service references, and
 * setters for its name and its endpoint that take a progress monitor.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface ISession {

  String getServiceEndpointName();

  com.sap.ide.j2ee.adapter.core.common.IServiceRef[] getServiceReferences();

  String getSessionType();

  void setEjbName(String ejbName, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setServiceEndpoint(String serviceEndpoint, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
