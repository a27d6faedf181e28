/*
 * Holds an annotation's array value and writes it as an array initializer. Each element is
 * produced, in order, by that value's own getExpression.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IArrayValue;
import com.sap.ide.j2ee.servicelayer.annotation.IValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

public class ArrayValue extends ValueImpl implements IArrayValue {

	private final IValue[] values;

	public ArrayValue(IValue[] values) {
		this.values = values;
	}

	public IValue[] getValues() {
		return values;
	}

	public int getValueType() {
		return ARRAY_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		ArrayInitializer array = ast.newArrayInitializer();
		for (IValue value : values) {
			// Each element must be a ValueImpl, or the cast fails; elements that are annotations
			// or class literals may add imports to the unit.
			array.expressions().add(((ValueImpl) value).getExpression(unit, ast));
		}
		return array;
	}
}
