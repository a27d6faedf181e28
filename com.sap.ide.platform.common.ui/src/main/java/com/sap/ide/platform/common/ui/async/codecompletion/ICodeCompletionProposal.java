package com.sap.ide.platform.common.ui.async.codecompletion;

/**
 * Extension to an {@link ICompletionProposal} which may also have a reference to an
 * {@link ICodeCompletionResult}. In this case, the proposal configuration will use this
 * {@link ICodeCompletionResult} when retrieving the displayed replacement string.
 */
public interface ICodeCompletionProposal {

    /**
     * Extension to an {@link ICompletionProposal} which may also have a reference to an
     * {@link ICodeCompletionResult}. In this case, the proposal configuration will use this
     * {@link ICodeCompletionResult} when retrieving the displayed replacement string.
     * @return
     */
    public ICodeCompletionResult getResult();

    /**
     * Returns the target offset that will be replaced.
     * @return The target offset.
     */
    public int getReplacementOffset();

    /**
     * Returns the length of the target that will be replaced.
     * @param overwrite
     * @return The target length.
     */
    public int getReplacementLength(boolean overwrite);

}
