/*
 * Annotation value holding a single char.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

public interface ICharacterValue extends IValue {

	char getValue();

}
