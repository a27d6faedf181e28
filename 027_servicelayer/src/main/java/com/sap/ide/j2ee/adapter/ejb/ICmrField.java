package com.sap.ide.j2ee.adapter.ejb;
public interface ICmrField {

  com.sap.ide.j2ee.adapter.core.impl.FieldSignature getFieldSignature();

  boolean isGetterBusinessMethod(String arg0);

  boolean isSetterBusinessMethod(String arg0, String[] arg1);
}
