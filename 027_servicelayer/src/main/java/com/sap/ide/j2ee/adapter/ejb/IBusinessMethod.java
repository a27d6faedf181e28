package com.sap.ide.j2ee.adapter.ejb;
public interface IBusinessMethod {

  com.sap.ide.j2ee.adapter.core.impl.MethodSignature getMethodSignature();

  void setExceptionTypes(String[] arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
