/*
 * Numeric annotation value, returned as a String rather than a number.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface INumberValue extends IValue {

	String getValue();

}
