package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import com.sap.ide.platform.common.ui.async.codecompletion.AbstractCodeCompletionResult;

import java.awt.Point;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension4;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;

/**
 * Placeholder entry shown while backend results load. It cannot be filtered, applied,
 * auto-inserted or given additional info.
 */
public class LoadingCompletionResult extends AbstractCodeCompletionResult implements ICompletionProposal, ICompletionProposalExtension4 {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getIdentifier() {
		return Messages.LoadingCompletionResult_LoadingCodeCompletionResults_xmsg;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Point getReplacementOffsetAndLength(final IDocument document, final int offset) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getStyledDisplayString() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Image getCodeCompletionEntryImage() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCustomSpecificActionAvailable() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canBeFiltered() {
		// Returning false makes CodeCompletionBackendRequestAndResponse.isValidFor reject any
		// cached response that contains this entry, forcing a new backend request.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getReplacementString() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void apply(final IDocument document) {
		return;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getAdditionalProposalInfo() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public IContextInformation getContextInformation() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDisplayString() {
		return Messages.LoadingCompletionResult_LoadingCodeCompletionResults_xmsg;
	}

	/**
	 * {@inheritDoc}
	 */
	public Image getImage() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public org.eclipse.swt.graphics.Point getSelection(final IDocument document) {
		return null;
	}

	/**
	 * Returns <code>false</code>, to prevent the content assist from inserting the proposal when a trigger character or
	 * auto activation is used.
	 * <p>
	 * This method is only supported by proposals that implement {@link ICompletionProposalExtension4}.
	 * </p>
	 * 
	 * @return <code>false</code>, to prevent the content assist from inserting the proposal when a trigger character or
	 *         auto activation is used
	 */
	public boolean isAutoInsertable() {
		return false;
	}

}
