/*
 * Annotation value held as a qualified name string.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface IQualifiedNameValue extends IValue {

  String getValue();

}
