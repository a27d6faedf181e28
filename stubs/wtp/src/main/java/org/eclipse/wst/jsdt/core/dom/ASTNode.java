// Stand-in for JSDT's DOM ASTNode: a node of a JavaScript syntax tree, knowing its parent.
package org.eclipse.wst.jsdt.core.dom;

public abstract class ASTNode {

	private ASTNode parent;

	public ASTNode getParent() {
		return parent;
	}

	void setParent(ASTNode child) {
		if (child != null) {
			child.parent = this;
		}
	}
}
