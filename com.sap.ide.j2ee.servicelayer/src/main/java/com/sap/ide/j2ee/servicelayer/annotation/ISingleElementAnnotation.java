/*
 * Annotation holding exactly one value, returned by getValue.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface ISingleElementAnnotation extends IAnnotation {

  IValue getValue();

}
