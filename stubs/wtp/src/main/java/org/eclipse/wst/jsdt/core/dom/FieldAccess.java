// Stand-in for JSDT's DOM FieldAccess: expression "." name.
package org.eclipse.wst.jsdt.core.dom;

public class FieldAccess extends ASTNode {

	private final ASTNode expression;
	private final SimpleName name;

	public FieldAccess(ASTNode expression, SimpleName name) {
		this.expression = expression;
		this.name = name;
		setParent(expression);
		setParent(name);
	}

	public ASTNode getExpression() {
		return expression;
	}

	public SimpleName getName() {
		return name;
	}
}
