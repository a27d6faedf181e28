package com.sap.ide.platform.common.ui.async.codecompletion;

/**
 * A {@link ICompletionProposal}  that overwrites characters to the right of the cursor must implement this interface so that the
 * framework knows to deny auto-activation when such a proposal is applied.
 *
 *
 */
public interface ICompletionProposalOverwriteInfo {

    /**
     * Sets the value indicating whether do overwrite will be performed by this proposal when applied.  If this method is not
     * called, the default value of <code>false</code> is used.
     * @param doOverwriteInfo
     */
    public void setDoOverwriteInfo(boolean doOverwriteInfo);

}
