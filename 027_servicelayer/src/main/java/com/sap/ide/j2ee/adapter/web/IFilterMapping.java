package com.sap.ide.j2ee.adapter.web;
public interface IFilterMapping extends com.sap.ide.j2ee.adapter.core.IDeletable {

  void setFilterName(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setServletName(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;

  void setUrlPattern(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
