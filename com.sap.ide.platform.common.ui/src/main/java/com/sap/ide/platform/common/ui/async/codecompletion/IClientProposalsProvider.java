package com.sap.ide.platform.common.ui.async.codecompletion;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * Provides proposals computed on the client, e.g. snippets.
 */
public interface IClientProposalsProvider {
    /**
     * @return Completion proposals that should be added to the list. Null or empty list if no snippet proposals exist.
     */
    public List<ICompletionProposal> getClientCompletionProposals(ITextViewer viewer, int offset);
}
