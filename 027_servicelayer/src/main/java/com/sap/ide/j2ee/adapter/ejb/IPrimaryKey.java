package com.sap.ide.j2ee.adapter.ejb;
public interface IPrimaryKey {


  int getKind();

  Object getPrimKeyClass();

  String getPrimKeyClassQualifiedName();

  void setPrimKeyClass(String arg0, Object arg1);
}
