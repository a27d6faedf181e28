/*
 * Port component reference: reads its service endpoint interface and sets it, failing with
 * J2EEException.
 */
package com.sap.ide.j2ee.adapter.core.common;
public interface IPortComponentRef {

  String getServiceEndPointInterface();

  void setServiceEndPointInterface(String serviceEndPointInterface, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
