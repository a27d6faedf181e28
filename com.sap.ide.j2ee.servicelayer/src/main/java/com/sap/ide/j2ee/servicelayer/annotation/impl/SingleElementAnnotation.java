/*
 * Annotation with one unnamed member, as in @Name(value): it holds the annotation name and one
 * IValue. getExpression builds a SingleMemberAnnotation whose type name comes from
 * AnnotationImpl.getTypeName and whose value is the value's own expression, built in the same AST.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.ISingleElementAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;

public class SingleElementAnnotation extends AnnotationImpl implements ISingleElementAnnotation {

	private final IValue value;

	public SingleElementAnnotation(String annotationName, IValue value) {
		super(annotationName);
		this.value = value;
	}

	public IValue getValue() {
		return value;
	}

	public int getAnnotationType() {
		return SINGLE_ELEMENT_ANNOTATION;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		SingleMemberAnnotation annot = ast.newSingleMemberAnnotation();
		annot.setTypeName(getTypeName(unit, ast));
		// The value must be a ValueImpl, because only that class gives access to getExpression;
		// the child node is created in the same AST as the annotation.
		annot.setValue(((ValueImpl) value).getExpression(unit, ast));
		return annot;
	}
}
