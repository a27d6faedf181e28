/*
 * Declares an annotation: its kind as SIMPLE, SINGLE_ELEMENT or COMPLEX constant, its name, and
 * methods that add it to a type, field or method.
 */
package com.sap.ide.j2ee.servicelayer.annotation;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public interface IAnnotation extends IValue {
	int SIMPLE_ANNOTATION = 1;
	int SINGLE_ELEMENT_ANNOTATION = 2;
	int COMPLEX_ANNOTATION = 4;

	int getAnnotationType();
	String getAnnotationName();
	void addToClass(IType type);
	void addToField(IField field);
	void addToMethod(IMethod method);
}
