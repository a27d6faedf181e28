package com.sap.ide.j2ee.adapter.ejb;
public interface ICreateMethod {

  void setExceptionTypes(String[] arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
