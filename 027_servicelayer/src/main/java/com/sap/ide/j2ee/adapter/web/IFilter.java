package com.sap.ide.j2ee.adapter.web;
public interface IFilter extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getFilterClassQualifiedName();

  Object getFilterName();

  void setFilterClass(String arg0, Object arg1);
}
