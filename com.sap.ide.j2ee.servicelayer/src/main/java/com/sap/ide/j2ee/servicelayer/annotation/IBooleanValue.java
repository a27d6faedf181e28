/*
 * Annotation value holding a primitive boolean.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface IBooleanValue extends IValue {

	boolean getValue();

}
