package com.sap.ide.support.internal.collector;

import com.sap.ide.support.SupportPlugin;
import com.sap.ide.support.internal.Activator;
import com.sap.ide.support.internal.Messages;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Writes the support ZIP file in the background.
 */
public class CollectInformationJob extends Job {

	private final String fileName;

	private final Set<String> optionalDataIds;

	private File resultFile;

	/**
	 * @param listener
	 *            notified of the job's state, may be <code>null</code>
	 */
	public CollectInformationJob(String fileName, Set<String> optionalDataIds, IJobChangeListener listener) {
		super(Messages.CollectInformationJob_CollectingInformation);
		this.fileName = fileName;
		this.optionalDataIds = optionalDataIds;
		// The listener is added before the job can be scheduled, so it sees every state change.
		if (listener != null) {
			addJobChangeListener(listener);
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			// A null result means the creator was cancelled. It is mapped to CANCEL_STATUS below.
			resultFile = SupportPlugin.getDefault().getZipFileCreator().generateZipFile(fileName, optionalDataIds, monitor);
		} catch (IOException e) {
			Activator.logError(e, "Support information could not be written to {0}", fileName); //$NON-NLS-1$
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getLocalizedMessage(), e);
		}
		// OK is returned only when a file was written.
		return resultFile == null ? Status.CANCEL_STATUS : Status.OK_STATUS;
	}

	/**
	 * @return the written file, <code>null</code> before the job finished or when it failed
	 */
	public File getResultFile() {
		return resultFile;
	}
}
