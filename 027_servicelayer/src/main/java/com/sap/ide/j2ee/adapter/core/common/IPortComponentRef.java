package com.sap.ide.j2ee.adapter.core.common;
public interface IPortComponentRef {

  String getServiceEndPointInterface();

  void setServiceEndPointInterface(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
