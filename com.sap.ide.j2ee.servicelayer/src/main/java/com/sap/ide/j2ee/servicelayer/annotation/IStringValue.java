/*
 * Annotation value holding text, returned as a String.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface IStringValue extends IValue {

	String getValue();

}
