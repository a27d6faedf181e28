package com.sap.ide.j2ee.adapter.core.common;
public interface IResourceEnvRef extends com.sap.ide.j2ee.adapter.core.IDeletable {


  com.sap.ide.j2ee.adapter.core.impl.JNDIName getResourceEnvRefName();

  void setResourceEnvRefName(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setResourceEnvRefType(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
