/*
 * Calculation job for a list of proposals over a fixed content value, with single placeholder
 * proposals for the running and the cancelled state. getProposals maps the calculation status to a
 * result: the computed list for OK, a one-element list of the initial proposal for INFO, and one
 * of the cancelled proposal for CANCEL. For ERROR it rethrows the stored exception.
 */
package com.sap.ide.platform.common.ui.contentassist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

public abstract class AsyncProposalCalculatorJob<CONTENT, PROPOSAL> extends CancelableCalculationJob<List<PROPOSAL>> {

	private final CONTENT content;

	private final PROPOSAL initialProposal;

	private final PROPOSAL cancelledProposal;

	protected AsyncProposalCalculatorJob(String jobName, CONTENT content) {
		super(jobName);

		this.content = content;
		// Both factory methods are called from this constructor, before subclass fields are
		// initialized, so overrides must not rely on subclass state.
		this.initialProposal = createInitialProposal();
		this.cancelledProposal = createCancelledProposal();
	}

	protected abstract PROPOSAL createInitialProposal();

	/**
	 * Returns null by default, so a cancelled job yields a null list rather than a placeholder.
	 */
	protected PROPOSAL createCancelledProposal() {
		return null;
	}

	protected final PROPOSAL getInitialProposal() {
		return this.initialProposal;
	}

	protected final PROPOSAL getCancelledProposal() {
		return this.cancelledProposal;
	}

	protected final List<PROPOSAL> createProposalList(PROPOSAL proposal) {

		// A null proposal maps to a null list, not an empty one.
		if (proposal == null) {
			return null;
		}

		ArrayList<PROPOSAL> result = new ArrayList<PROPOSAL>();

		result.add(proposal);

		return result;
	}

	protected final CONTENT getContent() {
		return this.content;
	}

	protected final List<PROPOSAL> getProposals() throws Exception {

		IStatus status = getCalculationStatus();

		if (status.getSeverity() == IStatus.OK) {
			return getCalculationResult();
		}

		if (status.getSeverity() == IStatus.INFO) {
			return createProposalList(getInitialProposal());
		}

		if (status.getSeverity() == IStatus.CANCEL) {
			return createProposalList(getCancelledProposal());
		}

		if (status.getSeverity() == IStatus.ERROR) {
			// The error status carries the exception caught in CancelableCalculationJob, which is
			// rethrown to the caller.
			throw (Exception) status.getException();
		}

		// Any other severity, such as WARNING, ends in this exception.
		throw new IllegalStateException();
	}
}
