package com.sap.ide.j2ee.adapter.ejb;
public interface IEjbMethod {


  Object getExceptionTypes();

  int getExistingMethodRoles();

  Object getKind();

  com.sap.ide.j2ee.adapter.core.impl.MethodSignature getMethodSignature();

  Object getParent();

  void setExceptionTypes(String[] arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  void setMethodSignature(com.sap.ide.j2ee.adapter.core.impl.MethodSignature arg0, org.eclipse.core.runtime.IProgressMonitor arg1);
}
