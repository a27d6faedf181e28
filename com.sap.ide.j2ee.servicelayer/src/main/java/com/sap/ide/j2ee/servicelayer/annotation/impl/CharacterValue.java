/*
 * A char annotation value. getExpression builds a character literal through setCharValue, which
 * escapes the character as needed, so a newline is written as '\n'.
 */
package com.sap.ide.j2ee.servicelayer.annotation.impl;

import com.sap.ide.j2ee.servicelayer.annotation.ICharacterValue;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;

public class CharacterValue extends ValueImpl implements ICharacterValue {

	private final char value;

	public CharacterValue(char value) {
		this.value = value;
	}

	public char getValue() {
		return value;
	}

	public int getValueType() {
		return CHARACTER_VALUE;
	}

	@Override
	protected Expression getExpression(CompilationUnit unit, AST ast) {
		CharacterLiteral literal = ast.newCharacterLiteral();
		literal.setCharValue(value);
		return literal;
	}
}
