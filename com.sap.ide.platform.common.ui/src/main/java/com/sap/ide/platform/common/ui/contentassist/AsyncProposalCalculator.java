/*
 * Serves proposals for a content value while a background job computes them, keeping at most one
 * job in the job field. getProposals collects a finished job's result for equal content. Otherwise
 * it disposes the old job, schedules a new one and polls it for up to the configured delay, then
 * returns whatever the job has, which is the initial placeholder while it still runs. The method
 * is synchronized, so concurrent callers share the single job.
 */
package com.sap.ide.platform.common.ui.contentassist;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

public abstract class AsyncProposalCalculator<CONTENT, PROPOSAL> {
	/**
	 * The wait is split into this many sleeps so that a job finishing early is noticed before the
	 * full delay.
	 */
	private static final int DELAY_STEPS = 10;

	private final int initialProposalsDelay;

	private AsyncProposalCalculatorJob<CONTENT, PROPOSAL> job;

	protected abstract AsyncProposalCalculatorJob<CONTENT, PROPOSAL> createJob(CONTENT content);

	protected AsyncProposalCalculator(int initialProposalsDelay) {
		this.initialProposalsDelay = initialProposalsDelay;
	}

	public final synchronized List<PROPOSAL> getProposals(CONTENT content) throws Exception {

		if (job != null && job.isDisposed() == false) {

			int severity = job.getCalculationStatus().getSeverity();

			// A job still at INFO is still running, so even for equal content it is disposed and
			// replaced by a new one.
			if (job.getContent().equals(content) && (severity == IStatus.OK || severity == IStatus.ERROR || severity == IStatus.CANCEL)) {
				return getProposalsAndDisposeJob();
			}

			job.dispose();
			job = null;
		}

		job = createJob(content);
		job.schedule();

		if (initialProposalsDelay > 0) {

			long endTime = System.currentTimeMillis() + initialProposalsDelay;
			// Example: a delay of 250 ms gives 10 sleeps of 25 ms. A delay below 10 gives 0 ms
			// steps, so the loop polls up to 10 times without waiting.
			int stepTime = initialProposalsDelay / DELAY_STEPS;

			for (int i = 0; i < DELAY_STEPS && System.currentTimeMillis() < endTime; i++) {

				try {
					Thread.sleep(stepTime);
				} catch (InterruptedException e) {
				}

				int severity = job.getCalculationStatus().getSeverity();

				if (severity == IStatus.OK || severity == IStatus.ERROR || severity == IStatus.CANCEL) {
					return getProposalsAndDisposeJob();
				}
			}
		}

		// When the job is still running, its placeholder list is returned and the job is kept, so
		// a later call with equal content can collect the finished result.
		return job.getProposals();
	}

	/**
	 * The job is disposed and cleared even when getProposals rethrows the job's error.
	 */
	private List<PROPOSAL> getProposalsAndDisposeJob() throws Exception {

		try {
			return job.getProposals();
		} finally {
			job.dispose();
			job = null;
		}
	}
}
