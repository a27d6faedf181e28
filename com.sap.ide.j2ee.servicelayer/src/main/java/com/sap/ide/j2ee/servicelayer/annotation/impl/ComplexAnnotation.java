/*
 * An annotation with named elements. getExpression builds a normal annotation with one
 * member-value pair for each pair, in order, and each value is written through its own
 * getExpression. getText can splice extra text into the result.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IComplexAnnotation;
import com.sap.ide.j2ee.servicelayer.annotation.IParamValuePair;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.NormalAnnotation;

public class ComplexAnnotation extends AnnotationImpl implements IComplexAnnotation {

	private final IParamValuePair[] paramValuePairs;

	/**
	 * The insertion fields are set only through setStringToInsert; while stringToInsert is null,
	 * the text is left unchanged.
	 */
	private String stringToInsert;

	private int insertOffset;

	public ComplexAnnotation(String annotationName, IParamValuePair[] paramValuePairs) {
		super(annotationName);
		this.paramValuePairs = paramValuePairs;
	}

	public IParamValuePair[] getParamValuePairs() {
		return paramValuePairs;
	}

	public int getAnnotationType() {
		return COMPLEX_ANNOTATION;
	}

	/**
	 * Text written into the annotation at the offset of its source, e.g. a comment after the
	 * opening parenthesis.
	 */
	public void setStringToInsert(String string, int offset) {
		stringToInsert = string;
		insertOffset = offset;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		NormalAnnotation annot = ast.newNormalAnnotation();
		annot.setTypeName(getTypeName(unit, ast));
		for (IParamValuePair pair : paramValuePairs) {
			MemberValuePair member = ast.newMemberValuePair();
			member.setName(ast.newSimpleName(pair.getParam()));
			// Each value must be a ValueImpl; values that are class literals or nested annotations
			// may add imports to the unit.
			member.setValue(((ValueImpl) pair.getValue()).getExpression(unit, ast));
			annot.values().add(member);
		}
		return annot;
	}

	@Override
	protected String getText(Expression expression) {
		String text = super.getText(expression);
		if (stringToInsert == null) {
			return text;
		}
		return text.substring(0, insertOffset) + stringToInsert + text.substring(insertOffset);
	}
}
