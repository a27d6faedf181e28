/*
 * Wraps a platform completion proposal together with the backend result it came from. Display
 * text, image and context information come from the wrapped proposal, while styled text,
 * replacement ranges and additional information are served here. getAdditionalProposalInfo waits
 * 400 milliseconds and asks the information service only if no newer request started meanwhile; a
 * static counter shared by all proposals decides this, and the fetched text is cached per
 * proposal. readyForApply lets a proposal be inserted only when it is not the incomplete-list
 * entry and the editor state checker allows source changes.
 */
package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionProposal;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionResult;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeElementInformationService;
import com.sap.ide.platform.common.ui.async.codecompletion.IEditorInputStateChecker;
import com.sap.ide.platform.common.ui.async.codecompletion.IdeContentAssistant;
import com.sap.ide.platform.common.ui.internal.Activator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension3;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension5;
import org.eclipse.jface.text.contentassist.ICompletionProposalExtension6;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class CodeCompletionProposal implements ICompletionProposal, ICompletionProposalExtension3,
		ICompletionProposalExtension5, ICompletionProposalExtension6, ICodeCompletionProposal {

	/**
	 * Source of the plain display string, image, context information and plain additional info.
	 */
	private final ICompletionProposal completionProposal;

	/**
	 * Package-private and mutable; the constructor turns it off for the loading placeholder and
	 * when no information service is given.
	 */
	boolean additionInfoEnabled = true;

	private final ICodeElementInformationService codeElementInformationService;

	/**
	 * Passed to the information service together with offset.
	 */
	private final String sourceCode;

	/**
	 * Cached info; while it is null, each request pays the delay and the service call again.
	 */
	private String codeElementInformationResult;

	/**
	 * May be null; the fetched info is then only returned, not pushed into the popup.
	 */
	private final IdeContentAssistant assistant;

	private final ITextViewer viewer;
	/**
	 * True for the entry saying the list is incomplete; readyForApply never accepts it.
	 */
	private final boolean listIsIncompleteEntry;

	private final ICodeCompletionResult codeCompletionResult;

	private final IEditorInputStateChecker editorStateChecker;

	private final int offset;

	public final int replacementOffset;

	private final int replacementLength;

	/**
	 * Used instead of replacementLength when getReplacementLength is asked for the extended
	 * length.
	 */
	private final int extendedReplacementLength;

	/**
	 * Package-private, so only code in this package creates proposals.
	 */
	CodeCompletionProposal(final ICompletionProposal proposal,
			final ICodeElementInformationService codeElementService, final String sourceCode,
			final IdeContentAssistant assistant, final ITextViewer viewer, final boolean listIsIncompleteEntry,
			final ICodeCompletionResult codeCompletionResult, final IEditorInputStateChecker editorStateChecker,
			final int offset, final int replacementOffset, final int replacementLength,
			final int extendedReplacementLength) {
		// The loading placeholder has no code element to describe.
		if (codeCompletionResult instanceof LoadingCompletionResult) {
			additionInfoEnabled = false;
		} else if (codeElementService == null) {
			additionInfoEnabled = false;
		}

		this.completionProposal = proposal;
		this.codeElementInformationService = codeElementService;
		this.sourceCode = sourceCode;
		this.assistant = assistant;
		this.viewer = viewer;
		this.listIsIncompleteEntry = listIsIncompleteEntry;
		this.codeCompletionResult = codeCompletionResult;
		this.editorStateChecker = editorStateChecker;
		this.offset = offset;
		this.replacementOffset = replacementOffset;
		this.replacementLength = replacementLength;
		this.extendedReplacementLength = extendedReplacementLength;
	}

	public ICompletionProposal getCompletionProposal() {
		return this.completionProposal;
	}

	/*
	 * @see org.eclipse.jface.text.contentassist.ICompletionProposalExtension3#getInformationControlCreator ()
	 */
	public IInformationControlCreator getInformationControlCreator() {
		// Uses the same condition as getAdditionalProposalInfo, so a creator is offered only when
		// info can be fetched.
		if (this.additionInfoEnabled && this.codeElementInformationService != null) {
			return this.codeElementInformationService
					.createInformationControlCreator(true);
		}

		return null;
	}

	/**
	 * Counts info requests across all proposals. Each call stamps the value it produced and later
	 * compares it, so only the newest request fetches and shows info.
	 */
	static volatile int globalAdditionalProposalInfoCounter = 0;

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposalExtension5#
	 * getAdditionalProposalInfo()
	 */
	public Object getAdditionalProposalInfo(final IProgressMonitor monitor) {
		if (!this.additionInfoEnabled) {
			return null;
		}

		// The value after the increment identifies this request.
		globalAdditionalProposalInfoCounter++;
		int localAdditionalProposalInfoCounter = globalAdditionalProposalInfoCounter;

		// One unit of work; done is called in finally on every path.
		monitor.beginTask("Code Element Info", 1);

		try {
			String displayString = getDisplayString();
			// Entries whose display text contains "..." and the incomplete-list entry get no info.
			if (displayString != null && displayString.contains("...")) {
				return null;
			}
			if (displayString != null
					&& displayString.equals(Messages.CompletionProcessor_ListIsNotComplete_xmsg)) {
				return null;
			}

			// Only the first successful request for a proposal pays for the delay and the service
			// call.
			if (this.codeElementInformationResult == null) {

				// Wait 400 milliseconds and skip the request if another info
				// was requested in the meantime.
				if (isAnotherElementInfoRequested(localAdditionalProposalInfoCounter)) {
					// A newer request superseded this one, so nothing is fetched or cached.
					return null;
				}

				// A fresh NullProgressMonitor is passed, so the caller's monitor cannot cancel the
				// service call.
				this.codeElementInformationResult = this.codeElementInformationService
						.getCodeElementInformation(this.codeCompletionResult, this.sourceCode,
								new NullProgressMonitor(), this.offset);
			}

			if (this.assistant != null) {
				// The info is pushed only while this is still the newest request and the popup is
				// open; cached results take this path too.
				if (localAdditionalProposalInfoCounter == globalAdditionalProposalInfoCounter) {
					// Check if the code completion popup is still visible.
					if (this.assistant.isCodeCompletionPopupVisible()) {
						this.assistant.ensureInfoGetsVisible(this, this.codeElementInformationResult);
					}
				}
			}

			// Returned even when not pushed, so the platform can show it itself.
			return this.codeElementInformationResult;
		} catch (Exception e) {
			// Any exception is logged, and null is returned after the monitor is closed.
			Activator.log(e);
		} finally {
			monitor.done();
		}

		return null;
	}

	private boolean isAnotherElementInfoRequested(int localAdditionalProposalInfoCounter) {
		// Blocks the calling thread for 400 milliseconds; an interrupt is rethrown as a
		// RuntimeException, which the caller catches and logs.
		try {
			// the value 400 is the value above.
			Thread.sleep(400);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}

		// Example: this call stamped 5; if another request raised the counter to 6 during the
		// sleep, 5 is stale and true is returned.
		if (globalAdditionalProposalInfoCounter != localAdditionalProposalInfoCounter) {
			// intermediary it was called again..
			return true;
		}

		return false;
	}

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposal # apply(org . eclipse . jface . text .
	 * IDocument)
	 */
	public void apply(final IDocument document) {
	}

	public boolean readyForApply() {
		if (this.listIsIncompleteEntry) {
			return false;
		}

		// Without a checker, the editor counts as ready.
		if (this.editorStateChecker == null || this.editorStateChecker.isEditorReadyForSourceModification(this.viewer)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposal # getSelection(org . eclipse . jface . text
	 * . IDocument)
	 */
	public Point getSelection(final IDocument document) {
		// Null means the proposal requests no new selection.
		return null;
	}

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposal # getAdditionalProposalInfo()
	 */
	public String getAdditionalProposalInfo() {
		return this.completionProposal.getAdditionalProposalInfo();
	}

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposal # getDisplayString()
	 */
	public String getDisplayString() {
		return this.completionProposal.getDisplayString();
	}

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposal # getImage()
	 */
	public Image getImage() {
		return this.completionProposal.getImage();
	}

	/*
	 * @seeorg . eclipse . jface . text . contentassist . ICompletionProposal # getContextInformation()
	 */
	public IContextInformation getContextInformation() {
		return this.completionProposal.getContextInformation();
	}

	public CharSequence getPrefixCompletionText(final IDocument document, final int completionOffset) {
		// Null, so no prefix completion text is offered.
		return null;
	}

	/**
	 * {@inheritDoc} Returns 0, prefix completion is not supported.
	 */
	public int getPrefixCompletionStart(final IDocument document, final int completionOffset) {
		return 0;
	}

	public StyledString getStyledDisplayString() {

		// Prefers the result's own text when it is a StyledString; the loading placeholder returns
		// null, so it falls back to the plain display string.
		if (this.codeCompletionResult != null) {
			final Object displayString = this.codeCompletionResult.getStyledDisplayString();
			if (displayString instanceof StyledString) {
				return (StyledString) displayString;
			}
		}

		return new StyledString(getDisplayString());
	}

	public ICodeCompletionResult getResult() {
		return this.codeCompletionResult;
	}

	public int getReplacementOffset() {
		return this.replacementOffset;
	}

	/**
	 * Example: with replacementLength 3 and extendedReplacementLength 7, passing true makes 7
	 * characters from replacementOffset the range to replace.
	 */
	public int getReplacementLength(boolean extended) {
		if (extended) {
			return this.extendedReplacementLength;
		}
		return this.replacementLength;
	}

	public int getOffset() {
		return this.offset;
	}

}
