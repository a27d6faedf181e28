/*
 * Singleton null value for annotations: getValueType reports NULL_VALUE, and getExpression writes
 * a null literal into the given AST.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.INullValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

public class NullValue extends ValueImpl implements INullValue {

	public static final NullValue NULL_CONST = new NullValue();

	/**
	 * Private so that NULL_CONST stays the only instance.
	 */
	private NullValue() {
	}

	public int getValueType() {
		return NULL_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		return ast.newNullLiteral();
	}
}
