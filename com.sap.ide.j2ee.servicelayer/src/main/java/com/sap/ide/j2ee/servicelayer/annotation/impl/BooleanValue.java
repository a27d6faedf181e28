/*
 * A boolean annotation value. The constructor is private, so the two constants are the only
 * instances, and toValue hands them out. getExpression writes the value as the literal true or
 * false.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IBooleanValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

public class BooleanValue extends ValueImpl implements IBooleanValue {

	public static final BooleanValue TRUE_BOOLEAN_CONST = new BooleanValue(true);

	public static final BooleanValue FALSE_BOOLEAN_CONST = new BooleanValue(false);

	private final boolean value;

	private BooleanValue(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}

	public int getValueType() {
		return BOOLEAN_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		return ast.newBooleanLiteral(value);
	}
}
