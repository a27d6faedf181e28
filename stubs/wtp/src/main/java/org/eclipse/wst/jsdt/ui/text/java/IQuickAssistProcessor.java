// Stand-in for JSDT UI's IQuickAssistProcessor: quick assists for a place in a JavaScript editor.
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.core.runtime.CoreException;

public interface IQuickAssistProcessor {

	boolean hasAssists(IInvocationContext context) throws CoreException;

	IJavaCompletionProposal[] getAssists(IInvocationContext context, IProblemLocation[] locations) throws CoreException;
}
