package com.sap.ide.j2ee.adapter.web;
public interface ISourceServlet extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getServletClassQualifiedName();

  void setServletClass(String arg0, org.eclipse.core.runtime.IProgressMonitor arg1) throws com.sap.ide.j2ee.adapter.core.J2EEException;
}
