/*
 * A container-managed field of an entity: its name, signature and owning entity, plus checks that
 * a method is its getter or setter.
 */
package com.sap.ide.j2ee.adapter.ejb;
public interface ICmpField {

  String getFieldName();

  com.sap.ide.j2ee.adapter.core.impl.FieldSignature getFieldSignature();

  com.sap.ide.j2ee.adapter.ejb.IEntity getParent();

  boolean isGetterBusinessMethod(String methodName);

  boolean isSetterBusinessMethod(String methodName, String[] parameterTypes);
}
