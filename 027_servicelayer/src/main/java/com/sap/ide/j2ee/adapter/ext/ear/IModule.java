package com.sap.ide.j2ee.adapter.ext.ear;
public interface IModule {


  Object getEntryName();

  Object getReferencedProject();

  Object setContainerTypes(String[] arg0, org.eclipse.core.runtime.IProgressMonitor arg1);
}
