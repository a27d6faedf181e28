// Stand-in for JSDT's ASTRewriteFlattener: turns a syntax tree back into source text.
package org.eclipse.wst.jsdt.internal.core.dom.rewrite;

import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.FieldAccess;
import org.eclipse.wst.jsdt.core.dom.SimpleName;

public class ASTRewriteFlattener {

	/**
	 * Only simple names and field accesses are flattened, and the event store is ignored, unlike
	 * JSDT, whose flattener visits every node type and applies pending rewrite events.
	 */
	public static String asString(ASTNode node, RewriteEventStore store) {
		if (node instanceof SimpleName) {
			return ((SimpleName) node).getIdentifier();
		}
		if (node instanceof FieldAccess) {
			FieldAccess access = (FieldAccess) node;
			return asString(access.getExpression(), store) + "." + asString(access.getName(), store);
		}
		throw new IllegalArgumentException("Cannot flatten " + node);
	}
}
