/*
 * Eclipse job that runs a subclass calculation once and records the outcome as a calculation
 * status plus a result, separate from the status the job reports to the framework. The status
 * starts as INFO while pending and becomes OK, ERROR or CANCEL when run ends. CANCEL is sticky:
 * once it is set, no later status replaces it. dispose and the framework's canceling hook both set
 * CANCEL, and cancellation is checked before and after the calculation, so a result computed after
 * a cancel is not exposed. calculationFinished is called on the worker thread after every run,
 * whatever the outcome.
 */
package com.sap.ide.platform.common.ui.contentassist;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public abstract class CancelableCalculationJob<RESULT> extends Job {
	private RESULT calculationResult;

	private IStatus calculationStatus;

	private boolean disposed;

	protected CancelableCalculationJob(String jobName) {
		super(jobName);
		// INFO marks a calculation that has not finished; callers treat it as still running.
		setCalculationStatus(new Status(IStatus.INFO, "com.sap.ide.platform.common.ui", "undefined"));
	}

	protected abstract RESULT calculateResult(IProgressMonitor progressMonitor) throws Exception;

	protected abstract void calculationFinished();

	public final RESULT getCalculationResult() {
		
		// The result is hidden unless the status is OK, so a value stored before a later cancel
		// reads as null.
		if(getCalculationStatus().isOK() == false){
			return null;
		}
		
		return this.calculationResult;
	}

	public final IStatus getCalculationStatus() {
		return this.calculationStatus;
	}

	private void setCalculationStatus(IStatus status) {

		// A late OK or ERROR from run cannot overwrite a CANCEL already set by dispose or
		// canceling.
		if (this.calculationStatus != null && this.calculationStatus.getSeverity() == IStatus.CANCEL) {
			return;
		}

		this.calculationStatus = status;
	}

	public final void dispose() {

		this.disposed = true;

		// The status is set before cancel(), so isCanceled in a running calculation sees CANCEL
		// even before the monitor is flagged.
		setCalculationStatus(Status.CANCEL_STATUS);

		cancel();
	}

	@Override
	protected void canceling() {

		setCalculationStatus(Status.CANCEL_STATUS);

		super.canceling();
	}

	public final boolean isDisposed() {
		return this.disposed;
	}

	private boolean isCanceled(IProgressMonitor progressMonitor) {

		// Cancellation comes either from the sticky status or from the monitor; with a null
		// monitor, only the status counts.
		if (getCalculationStatus().getSeverity() == IStatus.CANCEL || (progressMonitor != null && progressMonitor.isCanceled())) {
			return true;
		}

		return false;
	}

	@Override
	protected final IStatus run(IProgressMonitor progressMonitor) {

		setCalculationStatus(runInternal(progressMonitor));

		calculationFinished();

		// The framework always sees OK; the real outcome is kept in the calculation status.
		return Status.OK_STATUS;
	}

	private IStatus runInternal(IProgressMonitor progressMonitor) {

		try {

			if (isCanceled(progressMonitor)) {
				return Status.CANCEL_STATUS;
			}

			this.calculationResult = calculateResult(progressMonitor);

			// A cancel during the calculation turns the outcome into CANCEL. The computed value
			// stays in the field, but getCalculationResult hides it.
			if (isCanceled(progressMonitor)) {
				return Status.CANCEL_STATUS;

			}

			return Status.OK_STATUS;

		} catch (Exception e) {

			// An OperationCanceledException, and any exception thrown after a cancel, both map to
			// CANCEL rather than ERROR.
			if (e instanceof OperationCanceledException) {
				return Status.CANCEL_STATUS;
			}

			if (isCanceled(progressMonitor)) {
				return Status.CANCEL_STATUS;
			}

			String localizedMessage = e.getLocalizedMessage();
			// Falls back to the exception's class name when there is no message, so the status
			// message is never null.
			String message = localizedMessage != null ? localizedMessage : e.getClass().getName();

			Status status = new Status(IStatus.ERROR, "com.sap.ide.platform.common.ui", message, e);

			return status;
		}
	}
}
