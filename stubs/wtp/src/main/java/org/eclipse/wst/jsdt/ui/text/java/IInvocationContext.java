// Stand-in for JSDT UI's IInvocationContext: where a quick assist was invoked in a JavaScript editor.
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.wst.jsdt.core.dom.ASTNode;

public interface IInvocationContext {

	ASTNode getCoveringNode();
}
