/*
 * Numeric annotation value kept as its source text and turned into a number literal of the given
 * AST when it is written out.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.INumberValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

public class NumberValue extends ValueImpl implements INumberValue {

	private final String value;

	public NumberValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public int getValueType() {
		return NUMBER_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		// The text is handed over unparsed, so it must already be a valid Java number token, such
		// as 42 or 1.5f.
		return ast.newNumberLiteral(value);
	}
}
