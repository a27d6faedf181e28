/*
 * Removable resource reference entry. Its name is a JNDIName and its type a string, and both
 * setters take a progress monitor and may throw J2EEException.
 */
package com.sap.ide.j2ee.adapter.core.common;
public interface IResourceRef extends com.sap.ide.j2ee.adapter.core.IDeletable {


  com.sap.ide.j2ee.adapter.core.impl.JNDIName getResRefName();

  void setResRefName(com.sap.ide.j2ee.adapter.core.impl.JNDIName resRefName, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setResType(String resType, org.eclipse.core.runtime.IProgressMonitor monitor) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
