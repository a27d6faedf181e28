/*
 * Annotation value holding an array of nested values.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface IArrayValue extends IValue {

  IValue[] getValues();

}
