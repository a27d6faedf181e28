/*
 * Annotation value that refers to a type, returned as an IType.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

import org.eclipse.jdt.core.IType;

public interface IClassValue extends IValue {

  IType getValue();

}
