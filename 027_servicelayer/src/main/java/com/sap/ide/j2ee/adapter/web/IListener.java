package com.sap.ide.j2ee.adapter.web;
public interface IListener extends com.sap.ide.j2ee.adapter.core.IDeletable {

  Object getListenerClass();

  String getListenerClassQualifiedName();

  void setListenerClass(String arg0, Object arg1);
}
