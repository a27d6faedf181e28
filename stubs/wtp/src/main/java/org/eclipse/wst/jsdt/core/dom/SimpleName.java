// Stand-in for JSDT's DOM SimpleName: an identifier.
package org.eclipse.wst.jsdt.core.dom;

public class SimpleName extends ASTNode {

	private final String identifier;

	public SimpleName(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
