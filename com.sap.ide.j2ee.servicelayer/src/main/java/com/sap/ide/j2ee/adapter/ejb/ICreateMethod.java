/*
 * A create method whose declared exception types can be replaced.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface ICreateMethod {

  void setExceptionTypes(String[] exceptionTypes, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
