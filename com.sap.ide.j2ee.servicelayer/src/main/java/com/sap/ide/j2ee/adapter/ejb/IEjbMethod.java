/*
 * A deletable method of a bean class: its kind, signature and exception types, and the interfaces
 * that declare it, given as a bit set of roles. Both setters rewrite the method's declaration.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IEjbMethod extends com.sap.ide.j2ee.adapter.core.IDeletable {


  String[] getExceptionTypes();

  int getExistingMethodRoles();

  int getKind();

  com.sap.ide.j2ee.adapter.core.impl.MethodSignature getMethodSignature();

  com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean getParent();

  void setExceptionTypes(String[] exceptionTypes, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setMethodSignature(com.sap.ide.j2ee.adapter.core.impl.MethodSignature signature, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
