package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

/**
 * A value of an annotation, written into a compilation unit as an expression of its AST.
 */
public abstract class ValueImpl implements IValue {

	/**
	 * The expression of this value in the AST, adding to the unit the imports it needs.
	 */
	protected abstract Expression getExpression(CompilationUnit unit, AST ast);
}
