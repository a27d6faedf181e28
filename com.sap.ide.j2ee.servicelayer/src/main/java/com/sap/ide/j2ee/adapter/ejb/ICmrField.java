/*
 * A relationship field: its signature and checks that a method is its getter or setter.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface ICmrField {

  com.sap.ide.j2ee.adapter.core.impl.FieldSignature getFieldSignature();

  boolean isGetterBusinessMethod(String methodName);

  boolean isSetterBusinessMethod(String methodName, String[] parameterTypes);
}
