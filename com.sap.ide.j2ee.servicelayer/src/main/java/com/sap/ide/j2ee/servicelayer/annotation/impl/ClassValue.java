/*
 * A class-literal annotation value that holds a JDT type. getExpression writes Type.class,
 * importing the type when the unit does not already know it.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.IClassValue;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.TypeLiteral;

public class ClassValue extends ValueImpl implements IClassValue {

	private final IType value;

	public ClassValue(IType value) {
		this.value = value;
	}

	public IType getValue() {
		return value;
	}

	public int getValueType() {
		return CLASS_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		String name = value.getFullyQualifiedName('.');
		TypeLiteral literal = ast.newTypeLiteral();
		// The short name is used unless a single-type import of another type with the same simple
		// name clashes, in which case the qualified name is written.
		String written = AnnotationImpl.addImports(ast, unit, name) ? AnnotationImpl.simpleName(name) : name;
		literal.setType(ast.newSimpleType(ast.newName(written)));
		return literal;
	}
}
