package com.sap.ide.j2ee.adapter.web;
public interface ISourceServlet extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getServletClassQualifiedName();

  void setServletClass(String arg0, Object arg1);
}
