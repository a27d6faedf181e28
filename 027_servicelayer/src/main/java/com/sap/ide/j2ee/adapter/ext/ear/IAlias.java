package com.sap.ide.j2ee.adapter.ext.ear;
public interface IAlias {

  Object addAlias(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object removeAlias(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1);

  Object setName(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1);
}
