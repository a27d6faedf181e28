/*
 * A business method: its signature, and a setter for its exception types that can fail.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface IBusinessMethod {

  com.sap.ide.j2ee.adapter.core.impl.MethodSignature getMethodSignature();

  void setExceptionTypes(String[] exceptionTypes, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
