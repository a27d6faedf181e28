// Stand-in for JSDT UI's IJavaCompletionProposal: a completion proposal with a relevance.
package org.eclipse.wst.jsdt.ui.text.java;

import org.eclipse.jface.text.contentassist.ICompletionProposal;

public interface IJavaCompletionProposal extends ICompletionProposal {

	int getRelevance();
}
