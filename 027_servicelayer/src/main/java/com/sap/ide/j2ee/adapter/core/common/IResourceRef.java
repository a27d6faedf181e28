package com.sap.ide.j2ee.adapter.core.common;
public interface IResourceRef extends com.sap.ide.j2ee.adapter.core.IDeletable {


  com.sap.ide.j2ee.adapter.core.impl.JNDIName getResRefName();

  void setResRefName(com.sap.ide.j2ee.adapter.core.impl.JNDIName arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setResType(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
