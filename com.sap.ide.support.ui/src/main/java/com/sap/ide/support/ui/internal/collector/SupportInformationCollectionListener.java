package com.sap.ide.support.ui.internal.collector;

import com.sap.ide.support.SupportPlugin;
import com.sap.ide.support.collector.IInformationCollector;
import com.sap.ide.support.internal.collector.CollectInformationJob;
import com.sap.ide.support.ui.internal.Activator;
import com.sap.ide.support.ui.internal.collector.dialogs.ResultDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A job change listener for a {@link CollectInformationJob} that displays a
 * dialog showing the successfully generated file and other options.
 */
public abstract class SupportInformationCollectionListener extends JobChangeAdapter
{
	// the shell to open the success dialog with
	private Shell	shell;
    // the selected data IDs
    private final Set<String> selectedOptionalData;
    

	/**
     * Constructor.
	 * 
	 * @param shell
     *             shell to open the success dialog with
     * @param selectedOptionalData
     *             optional data IDs selected in the UI to include the statement about sensitive
     *             data in the result dialog.
	 */
	public SupportInformationCollectionListener(final Shell shell, final Set<String> selectedOptionalData)
	{
		this.shell = shell;
        this.selectedOptionalData = selectedOptionalData;
	}

	/**
     * Gets called when the collection has finished.
     * 
	 * @param result
     *          the result status of the job
	 */
	protected abstract void collectionFinished(IStatus result);

	/**
	 * {@inheritDoc}
	 */
	public void done(IJobChangeEvent event)
	{
		// A disposed shell cannot parent a dialog; passing null lets the dialog open without a
		// parent.
		if (shell != null && shell.isDisposed())
		{
			shell = null;
			Activator.trace(null, "Discarded disposed shell for confirmation dialog");
		}
		
		// sanity check
		if (!(event.getJob() instanceof CollectInformationJob))
		{
			// The job is not cast on this path, so an unexpected job type returns without calling
			// collectionFinished.
			Activator.logError(null, "{0} called for invalid job class {1}",
			    SupportInformationCollectionListener.class, event.getJob().getClass());
			return;
		}

		final IStatus result = event.getResult();

		// if we are successful...
		if (result.isOK())
		{
			// cast the event's job
			final CollectInformationJob job = (CollectInformationJob) event.getJob();
			// check for the result file
			if (job.getResultFile() != null)
			{
				// display a success dialog
				Display.getDefault().asyncExec(new Runnable()
				{
					// done() runs on a job thread, so the dialog is opened asynchronously on the
					// UI thread.
					public void run()
					{
						showSuccessDialog(shell, job.getResultFile(), selectedOptionalData);
					}
				});
			}
		}

		// This runs for every status from a CollectInformationJob, failed or cancelled ones
		// included, and does not wait for the dialog.
		collectionFinished(result);
	}

	/**
     * Shows the successfully finished job as dialog.
	 * 
     * @param shell
     *          the shell to use
	 * @param resultFile
     *          the result file
     * @param selectedOptionalData
     *          the selected optional data to get the IDs of information with sensitive data
	 */
	static void showSuccessDialog(final Shell shell, final File resultFile,
	    final Set<String> selectedOptionalData)
	{
        final List<String> selectedSensitiveNames = getSelectedSensitiveData(selectedOptionalData);

		// show the result file dialog
		final MessageDialog resultDialog = new ResultDialog(shell, resultFile, selectedSensitiveNames);
		
		// In remote mode open() must block so the standalone collector is stopped only after the
		// user closes the dialog; otherwise it returns at once.
		if (Activator.getDefault().isRemote())
		{
			resultDialog.setBlockOnOpen(true);
		}
		else
		{
			resultDialog.setBlockOnOpen(false);
		}
		resultDialog.open();
		
		// if in "remote" mode, stop the standalone application
		if (Activator.getDefault().isRemote())
		{
			StandaloneInformationCollector.getStandaloneInformationCollector().stop();
		}
	}

	/**
	 * Returns the names of the data collections that contain sensitive data <em>and</em> that are
	 * included in the given set of optional data or in the mandatory data.
	 * 
     * @param optionalData
     *          the optional data
	 * @return the names of the given data collection that contain sensitive data
	 */
	private static List<String> getSelectedSensitiveData(final Set<String> optionalData)
	{
		final IEvaluationContext context = Activator.getEvaluationContext();
		// get the information collector
		final IInformationCollector collector = SupportPlugin.getDefault().getInformationCollector();
		// get all selected data
		final Set<String> allSelectedData = new HashSet<String>(optionalData);
		// Mandatory data is always collected, so its sensitive entries are listed even if they
		// were not selected.
		allSelectedData.addAll(collector.getMandatoryData(context));
		// get all data that contains sensitive information
		final Set<String> allSensitive = collector.getDataWithSensitiveInformation(context);
		// keep only the intersection of the above
		final Set<String> selectedSensitive = new HashSet<String>(allSensitive);
		// The result is the sensitive IDs that were selected, e.g. sensitive {a,b} and selected
		// {b,c} give {b}.
		selectedSensitive.retainAll(allSelectedData);

		// if there is nothing to display, the list is empty
		final List<String> sensitiveDataNames = new ArrayList<String>(selectedSensitive.size());
		// create a sorted list of data collection names
		for (final String id : selectedSensitive)
		{
			// Descriptions, not IDs, are listed and sorted alphabetically for display.
			sensitiveDataNames.add(collector.getDataDescription(id));
		}
		// sort
		Collections.sort(sensitiveDataNames);
		return sensitiveDataNames;
	}
}
