package com.sap.ide.j2ee.adapter.ext.ear;
public interface IAlias {

  void addAlias(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void removeAlias(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setName(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
