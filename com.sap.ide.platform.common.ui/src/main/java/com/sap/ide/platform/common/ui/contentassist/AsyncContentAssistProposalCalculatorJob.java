/*
 * Proposal job that, once its calculation finishes on the worker thread, switches to the UI thread
 * and asks the subclass to retrigger content assist so the computed proposals can replace the
 * placeholder. A popup descriptor is built from the one-element initial-proposal list. If a
 * descriptor comes back, its shell is closed and assist is retriggered; if not, the job is
 * disposed.
 */
package com.sap.ide.platform.common.ui.contentassist;

import com.sap.ide.platform.common.ui.internal.contentassist.CompletionProposalPopupDescriptor;

import java.util.List;

import org.eclipse.ui.PlatformUI;

public abstract class AsyncContentAssistProposalCalculatorJob<CONTENT, PROPOSAL> extends
		AsyncProposalCalculatorJob<CONTENT, PROPOSAL> {

	protected AsyncContentAssistProposalCalculatorJob(String jobName, CONTENT content) {
		super(jobName, content);
	}

	protected abstract void retriggerContentAssist();

	@Override
	protected final void calculationFinished() {

		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

			@Override
			public void run() {

				// we are in the UI thread now!
				List<PROPOSAL> initalProposalList = createProposalList(getInitialProposal());

				final CompletionProposalPopupDescriptor descriptor = CompletionProposalPopupDescriptor
						.createInstance(initalProposalList);

				if (descriptor != null) {

					// The shell is closed before retriggering, and the retrigger is skipped if the
					// job was disposed in the meantime.
					descriptor.getShell().close();
					if (isDisposed() == false) {
						retriggerContentAssist();
					}

				} else {
					dispose();
				}
			}
		});

	}
}
