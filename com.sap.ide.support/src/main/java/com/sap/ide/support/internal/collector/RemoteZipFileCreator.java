/*
 * Builds the support zip by handing the work to another Eclipse instance through files in the
 * "requests" folder of this bundle's state location, all named with one shared request ID suffix.
 * generateZipFile writes requestData<id> (target file name, then one optional data ID per line).
 * Only after that file is closed does it create an empty request<id> marker. It then polls once a
 * second, for up to 60 seconds, for response<id>. readResponse then reads responseData<id>, whose
 * first line is the status and whose remaining text is the zip path or the error message.
 */
package com.sap.ide.support.internal.collector;

import com.sap.ide.support.collector.IZipFileCreator;
import com.sap.ide.support.internal.Activator;
import com.sap.ide.support.internal.Messages;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class RemoteZipFileCreator implements IZipFileCreator {

	public static final String REQUEST_FILE = "request"; //$NON-NLS-1$

	public static final String REQUEST_FOLDER = "requests"; //$NON-NLS-1$

	public static final String REQUEST_DATA_FILE = "requestData"; //$NON-NLS-1$

	public static final String RESPONSE_DATA_FILE = "responseData"; //$NON-NLS-1$

	public static final String RESPONSE_FILE = "response"; //$NON-NLS-1$

	/**
	 * Timeout in milliseconds; the error message divides it by 1000 to report 60 seconds.
	 */
	private static final long MAX_WAIT_TIME = 60 * 1000;

	public static final String RESULT_OK = "OK"; //$NON-NLS-1$

	public static final String RESULT_ERROR = "ERROR"; //$NON-NLS-1$

	@Override
	public File generateZipFile(String fileName, Set<String> optionalDataIds, IProgressMonitor processIndicator)
			throws IOException {
		IProgressMonitor monitor = processIndicator;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		monitor.beginTask(Messages.CollectInformationJob_CollectingInformation, 4);
		monitor.subTask(Messages.RemoteZipFileCreator_Initializing);
		// nanoTime serves only as a distinct suffix tying the four request and response files of
		// one exchange together.
		String requestId = Long.toString(System.nanoTime());
		File requestFolder = getRequestFolder();
		// A failed mkdirs is only logged; if the folder is really missing, creating the data file
		// in sendRequest fails with an IOException.
		if (!requestFolder.exists() && !requestFolder.mkdirs()) {
			// creation was not successful, but request may be done
			Activator.logWarning(null, "Creating directories for request folder {0} failed", //$NON-NLS-1$
					requestFolder.getAbsolutePath());
		}
		monitor.worked(1);
		monitor.subTask(Messages.RemoteZipFileCreator_SendingRequest);
		sendRequest(requestFolder, requestId, fileName, optionalDataIds);
		monitor.worked(1);

		monitor.subTask(Messages.RemoteZipFileCreator_WaitingForResponse);
		File responseFile = new File(requestFolder, RESPONSE_FILE + requestId);
		long startTime = System.currentTimeMillis();
		// The timeout is checked only after a full one-second sleep, so waiting can run slightly
		// past 60 seconds. An interrupt is logged and the loop simply continues polling, so
		// interruption does not end the wait early.
		while (!responseFile.exists() && !monitor.isCanceled()) {
			try {
				Thread.sleep(1000);
				if (System.currentTimeMillis() - startTime > MAX_WAIT_TIME) {
					break;
				}
			} catch (InterruptedException e) {
				Activator.logWarning(e, "Thread interrupted while waiting for response"); //$NON-NLS-1$
				continue;
			}
		}
		monitor.worked(1);
		// Cancellation returns null rather than throwing, so callers must handle a null file.
		if (monitor.isCanceled()) {
			monitor.done();
			return null;
		}
		if (responseFile.exists()) {
			monitor.subTask(Messages.RemoteZipFileCreator_ParsingResponse);
			responseFile.deleteOnExit();
			monitor.done();
			return readResponse(requestFolder, requestId);
		}
		monitor.done();
		throw new IOException(MessageFormat.format(
				"Remote Eclipse instance did not react after timeout of {0} seconds", MAX_WAIT_TIME / 1000)); //$NON-NLS-1$

	}

	/**
	 * The data file is written and closed before the empty request marker exists, so the marker
	 * appears only after the data is complete. createNewFile fails if a file of that name already
	 * exists, which is reported as an IOException.
	 */
	private void sendRequest(File requestFolder, String requestId, String fileName, Set<String> optionalDataIds)
			throws IOException {

		File dataFile = new File(requestFolder, REQUEST_DATA_FILE + requestId);
		dataFile.deleteOnExit();
		if (!dataFile.createNewFile()) {
			throw new IOException(MessageFormat.format("Could not create request data file {0}", //$NON-NLS-1$
					dataFile.getAbsolutePath()));
		}
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(dataFile));
			writer.println(fileName);
			for (String dataId : optionalDataIds) {
				writer.println(dataId);
			}
		} finally {
			if (writer != null) {
				writer.close();
			}
		}

		File requestFile = new File(requestFolder, REQUEST_FILE + requestId);
		requestFile.deleteOnExit();
		if (!requestFile.createNewFile()) {
			throw new IOException(MessageFormat.format("Could not create request file {0}", //$NON-NLS-1$
					requestFile.getAbsolutePath()));
		}
	}

	/**
	 * Example: a response file containing "OK" and then "/tmp/support.zip" yields that path as a
	 * File; the status check ignores case. Any other first line, or an empty file, throws with the
	 * remaining text as the message. Lines after the first are joined without separators.
	 */
	private File readResponse(File requestFolder, String requestId) throws IOException {
		File responseData = new File(requestFolder, RESPONSE_DATA_FILE + requestId);
		BufferedReader in = null;
		String result = ""; //$NON-NLS-1$
		StringBuilder resultContent = new StringBuilder();
		try {
			in = new BufferedReader(new FileReader(responseData));
			result = in.readLine();
			while (in.ready()) {
				String line = in.readLine();
				if (line != null) {
					resultContent.append(line);
				}
			}

		} finally {
			if (in != null) {
				in.close();
			}
		}

		if (result != null && result.equalsIgnoreCase(RESULT_OK)) {
			return new File(resultContent.toString());
		}
		throw new IOException(MessageFormat.format("Remote Eclipse instance returned error: {0}", resultContent //$NON-NLS-1$
				.toString()));
	}

	/**
	 * The folder sits inside the state location of the com.sap.ide.support bundle, so that
	 * location must be resolvable from this instance.
	 */
	static public File getRequestFolder() {
		IPath path = Platform.getStateLocation(Platform.getBundle("com.sap.ide.support")); //$NON-NLS-1$
		return new File(path.toFile(), REQUEST_FOLDER);
	}
}
