package com.sap.ide.j2ee.adapter.ejb;
public interface ICmpField {

  String getFieldName();

  com.sap.ide.j2ee.adapter.core.impl.FieldSignature getFieldSignature();

  com.sap.ide.j2ee.adapter.ejb.IEntity getParent();

  boolean isGetterBusinessMethod(String arg0);

  boolean isSetterBusinessMethod(String arg0, String[] arg1);
}
