/*
 * Null annotation value that adds no members to IValue.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface INullValue extends IValue {

}
