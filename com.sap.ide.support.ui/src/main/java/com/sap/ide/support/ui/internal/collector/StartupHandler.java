package com.sap.ide.support.ui.internal.collector;

import com.sap.ide.support.SupportPlugin;
import com.sap.ide.support.collector.IZipFileCreator;
import com.sap.ide.support.internal.collector.RemoteZipFileCreator;
import com.sap.ide.support.ui.internal.Activator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IStartup;

/**
 * Starts a daemon thread at workbench startup that answers support information
 * requests placed in the request folder.
 */
public class StartupHandler implements IStartup
{
	public void earlyStartup()
	{
		// The listener polls forever, so it runs on its own thread instead of blocking the
		// workbench startup callback.
		final Thread loop = new Thread(new SupportInformationRequestListener(),
		    "Support Information Request Listener");

		// A daemon thread does not keep the JVM alive, so shutdown never waits on this endless
		// loop.
		loop.setDaemon(true);
		loop.start();
	}

	final static class SupportInformationRequestListener implements Runnable
	{
		// time to wait with checking again in milliseconds
		private final static long SLEEP_TIME = 5 * 1000;

		private SupportInformationRequestListener()
		{
		}

		public void run()
		{
			// The folder is resolved once; if it is missing, each pass skips scanning and just
			// sleeps.
			final File requestFolder = RemoteZipFileCreator.getRequestFolder();

			while (true)
			{
				// the Activator may not be available if we get invoked by the platform shutdown
				try {
					// The Activator is checked again on every pass, so the thread ends once the
					// bundle stops or remote mode is active.
					if (Activator.getDefault() == null || Activator.getDefault().isRemote())
					{
						// end this thread if there is no Activator or we're running in remote mode
						return;
					}
				} catch (IllegalStateException e) {
					return; // Activator API throws ISE when the platform is in shutdown
				}

				if (requestFolder.exists() && requestFolder.isDirectory())
				{
					// Only trigger files are returned; listFiles yields null on an I/O error,
					// which the loop below does not guard against.
					final File[] requests = requestFolder.listFiles(new FilenameFilter()
					{
						public boolean accept(final File dir, final String name)
						{
							// "requestData" also starts with "request", so it must be rejected
							// first or a data file would be taken as a request.
							if (name.startsWith("requestData"))
							{
								return false;
							}
							if (name.startsWith("request"))
							{
								return true;
							}
							return false;
						}
					});

					for (final File request : requests)
					{
						// The ID is whatever follows "request", e.g. "request42" gives "42", and
						// it names the matching requestData, responseData and response files.
						final String requestId = request.getName().substring(
						    "request".length());
						handleRequest(requestFolder, requestId);

						// try to delete the request
						if (!request.delete())
						{
							Activator.logError(null, "Request file {0} could not be removed", request
							    .getAbsolutePath());
						}
					}
				}

				// sleep for a while
				try {
					// An interrupt only logs a warning; the loop keeps running afterwards.
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e1) {
					Activator.logWarning(e1, "Support Information Request Listener thread interrupted");
				}
			}
		}

		/**
		 * Protocol: read requestData<ID>, write responseData<ID> with OK or ERROR, then create the
		 * empty response<ID> marker last, so the caller sees a complete result.
		 */
		private void handleRequest(final File requestFolder, final String requestId)
		{
			final File requestDataFile = new File(requestFolder, "requestData"
			    + requestId);

			if (!requestDataFile.exists())
			{
				Activator.logError(null, "Request file for request ID {0} does not exist", requestId);
				return;
			}
			if (!requestDataFile.canRead())
			{
				Activator.logError(null, "Request file {0} is not readable", requestDataFile
				    .getAbsolutePath());
				return;
			}

			BufferedReader in = null;
			final Set<String> optionalDataIds = new HashSet<String>();
			String targetFileName = null;

			// read the request data file
			try {
				in = new BufferedReader(new FileReader(requestDataFile));

				// The first line is the target file name; any later non-blank lines are optional
				// data IDs, trimmed, with duplicates collapsed by the set.
				targetFileName = in.readLine();

				if (targetFileName == null)
				{
					// no target file name given, the result goes into a temporary file
					Activator
					    .logWarning(null,
					        "Request does not contain target file name, creating temporary file");
				}
				else
				{
					// trim the target file name
					targetFileName = targetFileName.trim();
				}

				// get all requested data
				while (in.ready())
				{
					final String dataId = in.readLine();
					if (dataId == null || dataId.trim().equals(""))
					{
						continue;
					}
					optionalDataIds.add(dataId.trim());
				}
			} catch (final IOException e)
			{
				Activator.logWarning(e, "Error while reading from input file {0}", requestDataFile
				    .getAbsolutePath());
			} finally
			{
				// close the reader
				if (in != null)
				{
					try {
						in.close();
					} catch (IOException e2) {
						Activator.logWarning(e2, "Error while closing input file {0}", requestDataFile
						    .getAbsolutePath());
					}
				}
				// delete the request data file
				if (!requestDataFile.delete())
				{
					Activator.logWarning(null, "Cannot delete request data file {0}", requestDataFile.getAbsolutePath());
				}
			}

			// A read error above still leads here, with whatever name and IDs were read before the
			// failure.
			try {
				// create the result information
				collectInformation(requestId, targetFileName, optionalDataIds, requestFolder);
			} catch (IOException e) {
				Activator.logError(e, "Error while collecting information for request {0}", requestId);

				// we try to write an ERROR result to the result file to tell
				// the caller that the execution has failed
				handleError(e, requestId, requestFolder);
			}

			final File resultFile = new File(requestFolder, "response"
			    + requestId);

			// create a new file to tell the caller that we are finished
			try {
				// createNewFile returns false when response<ID> already exists; that is only
				// logged, and an existing marker is left as it is.
				if (!resultFile.createNewFile())
				{
					Activator.logError(null, "Could not create response file at {0}", resultFile
					    .getAbsolutePath());
				}
			} catch (IOException e1) {
				Activator.logError(e1, "Could not create response file at {0}", resultFile
				    .getAbsolutePath());
			}
		}

		private void handleError(IOException e, String requestId, File requestFolder)
		{
			File resultDataFile = new File(requestFolder, "responseData" + requestId);
						
			try {
				// This replaces any responseData written before the failure; the first line
				// "ERROR" is followed by the stack trace.
				PrintWriter out = new PrintWriter(resultDataFile);
				out.println("ERROR");
				
				e.printStackTrace(out);
				out.close();
			} catch (FileNotFoundException e1) {
				Activator.logError(e1, "Error while writing error to result file {0}", resultDataFile.getAbsolutePath());
			}
		}

		private void collectInformation(String requestId, String targetFileName,
		    final Set<String> optionalDataIds, final File requestFolder) throws IOException
		{
			PrintWriter out = null;
			try {
				// get the ZIP file creator
				final IZipFileCreator zipFileCreator = SupportPlugin.getDefault().getZipFileCreator();
				// generate the ZIP file
				final File targetFile = zipFileCreator.generateZipFile(targetFileName, optionalDataIds, null);

				final File resultDataFile = new File(requestFolder,
				    "responseData" + requestId);

				// responseData is written only once the ZIP exists, so "OK" is always followed by
				// a real path on the second line.
				out = new PrintWriter(resultDataFile);
				out.println("OK");

				// write the generated file's path
				out.println(targetFile.getAbsolutePath());
			} finally {
				if (out != null)
					out.close();
			}
		}
	}
}
