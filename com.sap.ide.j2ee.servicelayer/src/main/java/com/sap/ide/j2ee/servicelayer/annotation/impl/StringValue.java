/*
 * String annotation value whose getExpression writes it into the given AST as a string literal.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IStringValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.StringLiteral;

public class StringValue extends ValueImpl implements IStringValue {

	private final String value;

	public StringValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public int getValueType() {
		return STRING_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		StringLiteral literal = ast.newStringLiteral();
		// setLiteralValue adds the quotes and escapes, so the raw text a"b becomes the source
		// token "a\"b".
		literal.setLiteralValue(value);
		return literal;
	}
}
