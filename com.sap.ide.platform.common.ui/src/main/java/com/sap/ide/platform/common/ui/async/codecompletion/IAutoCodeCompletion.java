package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.jface.text.ITextViewer;

/**
 * Controls the automatic activation of code completion.
 */
public interface IAutoCodeCompletion {

    /**
     * Method that determines, if the on the fly code completion can be activated
     * 
     * @return
     */
    boolean isAutoCodeCompletionOn();
    
    /**
     * Method for callers to ask for autoActivationCharacters 
     * @return
     */
    char[] getCompletionProposalAutoActivationCharacters(ITextViewer viewer);
    
    /**
     * Method for callers to ask for autoActivationCharacters with dynamic situation-related approach 
     * 
     * @param viewer
     * @param insertionOffset
     * @return
     */
    char[] getCompletionProposalAutoActivationCharacters(ITextViewer viewer, int insertionOffset);
}
