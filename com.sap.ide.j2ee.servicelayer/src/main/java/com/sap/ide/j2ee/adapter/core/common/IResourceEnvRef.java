/*
 * Removable resource environment reference entry. Its name is a JNDIName and its type a string,
 * and both setters take a progress monitor and may throw J2EEException.
 */
package com.sap.ide.j2ee.adapter.core.common;
public interface IResourceEnvRef extends com.sap.ide.j2ee.adapter.core.IDeletable {


  com.sap.ide.j2ee.adapter.core.impl.JNDIName getResourceEnvRefName();

  void setResourceEnvRefName(com.sap.ide.j2ee.adapter.core.impl.JNDIName resourceEnvRefName, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setResourceEnvRefType(String resourceEnvRefType, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
