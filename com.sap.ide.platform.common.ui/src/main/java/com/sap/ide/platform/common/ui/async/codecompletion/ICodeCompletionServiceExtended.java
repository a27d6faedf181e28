package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.graphics.Image;

/**
 * Extension to {@link ICodeCompletionService} to obtain a full {@link ICompletionProposal}
 */
public interface ICodeCompletionServiceExtended {
    /**
     * Create a complex {@link ICompletionProposal}. The implementation must be placed to this service.
     * @param displayString
     * @param replacementOffset
     * @param replacementLength
     * @param cursorPosition
     * @param image
     * @param additionalProposalInfo
     * @param result used for {@link ICustomSpecificActionProvider} and optional resolving
     * @return
     */
    public ICompletionProposal createCompletionProposal(String displayString, int replacementOffset, int replacementLength, int cursorPosition, Image image, String additionalProposalInfo, ICodeCompletionResult result);
}
