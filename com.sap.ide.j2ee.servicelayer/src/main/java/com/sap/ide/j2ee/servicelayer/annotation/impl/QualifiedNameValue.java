/*
 * Annotation value that is a dotted name, kept as text and written into the AST as a Name node
 * when the annotation is generated.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IQualifiedNameValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

public class QualifiedNameValue extends ValueImpl implements IQualifiedNameValue {

	private final String value;

	public QualifiedNameValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public int getValueType() {
		return QUALIFIED_NAME_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		// newName splits the text at the dots, so "a.b.C" becomes a QualifiedName and "C" becomes
		// a SimpleName; no import is added for it.
		return ast.newName(value);
	}
}
