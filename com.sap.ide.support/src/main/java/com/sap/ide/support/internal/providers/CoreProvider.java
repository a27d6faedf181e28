/*
 * Serves support data for five data IDs: the platform log and the trace file, each with its
 * backups, the installed bundle list, the exported preferences, and a dump of system properties,
 * runtime memory and environment. getData dispatches on the ID and returns a fully built stream,
 * turning IOExceptions into InformationProviderException. User names are masked through
 * LogContentFilterUtils in file contents, paths, bundle locations, preferences and map values. Map
 * keys containing "password" also have their values hidden. For log files, BackupLogFileFilter
 * finds numbered backups beside the main file, and their content is placed ahead of it in one
 * SequenceInputStream.
 */
package com.sap.ide.support.internal.providers;

import com.sap.ide.support.collector.IInformationProvider;
import com.sap.ide.support.collector.InformationProviderException;
import com.sap.ide.support.internal.Activator;
import com.sap.ide.support.internal.logfilters.LogContentFilterUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.SequenceInputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.osgi.framework.Bundle;

/**
 * Provides contents of the Platform log file and trace file
 */
public class CoreProvider implements IInformationProvider {

	private static final String ID = "com.sap.ide.support.coreInformationProvider"; 
	private static final String DATA_ID_BUNDLES = "com.sap.ide.support.core.bundles"; 
	private static final String DATA_ID_LOG_FILE = "com.sap.ide.support.core.log"; 
	private static final String DATA_ID_TRACE_FILE = "com.sap.ide.support.core.trace"; 
	private static final String DATA_ID_PREFERENCES = "com.sap.ide.support.core.preferences"; 
	private static final String DATA_ID_SYSTEM_PROPERTIES = "com.sap.ide.support.core.systemProperties"; 
	final static String NEWLINE = "\n"; //$NON-NLS-1$
	private static final String FILE_PREFIX_LOG = ""; //$NON-NLS-1$
	private static final String FILE_PREFIX_TRACE = "trace"; //$NON-NLS-1$
	private static final String CHARSET_UTF8 = "UTF-8"; //$NON-NLS-1$

	public CoreProvider() {
	}

	@Override
	public InputStream getData(String dataId) throws InformationProviderException {
		try {
			if (DATA_ID_LOG_FILE.equals(dataId)) {
				File logFile = Platform.getLogFileLocation().toFile();
				return getLog(logFile, FILE_PREFIX_LOG);
			} else if (DATA_ID_TRACE_FILE.equals(dataId)) {
				// The debug options may report no trace file; getLog then skips the backup search,
				// and getFileChecked returns a "Log file is null" text instead of failing.
				File traceFile = Activator.getPlugin().getDebugOptions().getFile();
				return getLog(traceFile, FILE_PREFIX_TRACE);
			} else if (DATA_ID_BUNDLES.equals(dataId)) {
				return inputStreamForString(readBundles());
			} else if (DATA_ID_PREFERENCES.equals(dataId)) {
				return readPreferences();
			} else if (DATA_ID_SYSTEM_PROPERTIES.equals(dataId)) {
				return inputStreamForString(readSystemProperties());
			} else {
				// Unknown IDs give null; ZipFileCreator.writeDataToFile then writes a "did not
				// handle" notice as that entry.
				return null;
			}
		} catch (IOException e) {
			throw new InformationProviderException(ID, e);
		}
	}

	/**
	 * Returns a short explanatory text stream for a null, missing, directory or unreadable file,
	 * so the ZIP entry still exists and says why it holds no log. Only opening or reading a real
	 * file can throw. anonymizeStreamWithChars reads the whole file into memory as UTF-8, closes
	 * it, and returns the masked bytes.
	 */
	private static InputStream getFileChecked(File file) throws IOException {
		if (file == null) {
			return inputStreamForString("Log file is null"); //$NON-NLS-1$
		}
		if (!file.exists()) {
			return inputStreamForString(MessageFormat.format( "Log file {0} does not exist", LogContentFilterUtils.anonymize(file.getAbsolutePath()) )); //$NON-NLS-1$
		}
		if (file.isDirectory()) {
			return inputStreamForString(MessageFormat.format( "Log file {0} is a directory", LogContentFilterUtils.anonymize(file.getAbsolutePath())	)); //$NON-NLS-1$
		}
		if (!file.canRead()) {
			return inputStreamForString(MessageFormat.format( "Log file {0} is not readable", LogContentFilterUtils.anonymize(file.getAbsolutePath()) )); //$NON-NLS-1$
		}

		FileInputStream in = new FileInputStream(file);
		return LogContentFilterUtils.anonymizeStreamWithChars(in);
	}

	private static InputStream getLog(File logFile, String filePrefix) throws IOException {

		FilenameFilter backupLogFileFilter = null;
		File[] backupLogFiles = null;

		if (logFile != null) {
			backupLogFileFilter = new BackupLogFileFilter(logFile, filePrefix);
			// listFiles returns null when the directory cannot be listed; that case falls through
			// to reading only the main file. listFiles gives no ordering guarantee, so backups are
			// appended in whatever order the file system lists them.
			backupLogFiles = logFile.getParentFile().listFiles(backupLogFileFilter);
		}

		if (backupLogFiles != null && backupLogFiles.length != 0) {
			List<InputStream> logFileInputStreams = new LinkedList<InputStream>();
			for (File backupLogFile : backupLogFiles) {
				try {
					// A failing backup is replaced by an anonymized error text with its stack
					// trace, so one bad file does not drop the others or the main log.
					InputStream input = getFileChecked(backupLogFile);
					logFileInputStreams.add(input);
				} catch (IOException e) {
					String message = MessageFormat.format("Cannot load backup log file {0}: {1}", String.valueOf(backupLogFile), stackTraceAsString(e)); //$NON-NLS-1$
					logFileInputStreams.add(inputStreamForString(LogContentFilterUtils.anonymize(message)));
				}
			}
			try {
				InputStream input = getFileChecked(logFile);
				logFileInputStreams.add(input);
			} catch (IOException e) {
				String message = MessageFormat.format("Cannot load main log file {0}: {1}", String.valueOf(logFile), stackTraceAsString(e)); //$NON-NLS-1$
				logFileInputStreams.add(inputStreamForString(LogContentFilterUtils.anonymize(message)));
			}

			// Every element is already an in-memory stream, so the sequence simply concatenates
			// the backups and then the main log, which is always added last.
			return new SequenceInputStream(Collections.enumeration(logFileInputStreams));
		} else {
			return getFileChecked(logFile);
		}
	}

	/**
	 * Builds one line per bundle, for example "a.b (1.0.0) [Some Name] -- <masked location> --
	 * RESOLVED". A RuntimeException keeps the lines already built and appends the cause, so
	 * partial output is still returned.
	 */
	private String readBundles() {
		StringBuilder out = new StringBuilder();
		try {
			for (Bundle bundle : Activator.getPlugin().getBundle().getBundleContext().getBundles()) {
				out.append(bundle.getSymbolicName()).append(" (").append(bundle.getVersion()).append(") [").append(bundle.getHeaders().get(org.osgi.framework.Constants.BUNDLE_NAME)) //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
				.append("] -- ").append(LogContentFilterUtils.anonymize(bundle.getLocation())).append(" -- ").append(getStateName(bundle)).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$ 
			}
		} catch (RuntimeException e) {
			out.append("Not able to get bundle info. Cause: " + e.getMessage()); //$NON-NLS-1$
			Activator.trace(e, "Not able to get bundle info: {0}", e.getMessage()); //$NON-NLS-1$
		}
		return out.toString();
	}

	private static String getStateName(Bundle bundle) {
		int state = bundle.getState();
		switch (state) {
		case Bundle.ACTIVE:
			return "ACTIVE"; //$NON-NLS-1$
		case Bundle.INSTALLED:
			return "INSTALLED"; //$NON-NLS-1$
		case Bundle.RESOLVED:
			return "RESOLVED"; //$NON-NLS-1$
		case Bundle.STARTING:
			return "STARTING"; //$NON-NLS-1$
		case Bundle.STOPPING:
			return "STOPPING"; //$NON-NLS-1$
		case Bundle.UNINSTALLED:
			return "UNINSTALLED"; //$NON-NLS-1$
		default:
			// Any state not in the list is printed as hex, so a state of 64 would appear as "40".
			return Integer.toHexString(state);
		}
	}

	/**
	 * Exports the whole preference tree from the root node into memory, with no exclusion list.
	 * Closing a ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
	 */
	private InputStream readPreferences() throws IOException {
		IPreferencesService preferenceService = Platform.getPreferencesService();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			preferenceService.exportPreferences(preferenceService.getRootNode(), out, null);
		} catch (CoreException e) {
			// Wrapping the CoreException as an IOException lets getData report it as an
			// InformationProviderException, the same way as file errors.
			throw new IOException("Could not export preferences", e); //$NON-NLS-1$
		} finally {
			out.close();
		}
		return LogContentFilterUtils.anonymizeStreamWithChars(new ByteArrayInputStream(out.toByteArray()));
	}

	/**
	 * Each of the three sections sits in its own try block, so a failure in one appends a stack
	 * trace there and the later sections are still written.
	 */
	private String readSystemProperties() {
		final StringBuilder out = new StringBuilder();
		
		try {
			out.append("### SYSTEM PROPERTIES ###") //$NON-NLS-1$
			   .append(NEWLINE).append(NEWLINE);
			final Properties systemProperties = System.getProperties();
			mapToSortedString(systemProperties, out);
		} catch (final Exception e) {
			final String message = MessageFormat.format("Could not read system properties: {0}", stackTraceAsString(e)); //$NON-NLS-1$
			out.append(message);
		}

		try {
			out.append(NEWLINE).append("### JAVA RUNTIME PROPERTIES (from java.lang.Runtime) ###").append(NEWLINE); //$NON-NLS-1$
			out.append("# Values only reflect roughly the actual memory sizes");
			out.append(NEWLINE).append(NEWLINE); //$NON-NLS-1$
			final long maxMemory = Runtime.getRuntime().maxMemory();
			out.append("maxMemory=").append(formatMemSize(maxMemory)) //$NON-NLS-1$
			   .append(NEWLINE); 
			final long freeMemory = Runtime.getRuntime().freeMemory();
			out.append("freeMemory=").append(formatMemSize(freeMemory)) //$NON-NLS-1$
			   .append(NEWLINE); 
			final long totalMemory = Runtime.getRuntime().totalMemory();
			out.append("totalMemory=").append(formatMemSize(totalMemory)) //$NON-NLS-1$ 
			   .append(NEWLINE); 
		} catch (final Exception e) {
			final String message = MessageFormat.format("Could not read java.lang.Runtime properties: {0}", stackTraceAsString(e)); //$NON-NLS-1$
			out.append(message);
		}

		try {
			out.append(NEWLINE).append("### SYSTEM ENVIRONMENT ###") //$NON-NLS-1$
			   .append(NEWLINE).append(NEWLINE);
			Map<String, String> envVars = System.getenv();
			mapToSortedString(envVars, out);
		} catch (final Exception e) {
			final String message = MessageFormat.format("Could not read system environment: {0}", stackTraceAsString(e)); //$NON-NLS-1$
			out.append(message);
		}
		
		return out.toString();
	}

	/**
	 * Formats a memory size with a binary unit prefix.
	 * 
	 * @param size
	 *          the size of the memory
	 * @return a formatted string containing the size in byte, Kilobyte, Megabyte,
	 *         Gigabytes and Terabytes with up to two decimal places.
	 */
	protected static String formatMemSize(long size) {
		// Zero or negative sizes print as "0" without a unit.
		if (size <= 0)
			return "0"; //$NON-NLS-1$
		
		// "" K M G T E P Z Y: we will never be that big
		int index = (int) (Math.log(size) / Math.log(1024));
		final String[] units = { "", "K", "M", "G", "T" };
		return MessageFormat.format("{0,number,#.##} {1}B", size / Math.pow(1024, index), units[index]); //$NON-NLS-1$
	}

	/**
	 * Transforms the specified {@link Map} with arbitrary objects into a text-based Map
	 * "dump", with Map entries (sorted by keys) rendered as <code>key=value</code>
	 * (one per line).
	 * 
	 * @param map
	 *          the Map to be handled
	 * @param out
	 *          the stream to render the result at
	 * @throws IOException 
	 */
	private static void mapToSortedString(Map<?, ?> map, Appendable out) throws IOException {
		// The TreeMap sorts by the keys' natural order, so the keys must be mutually comparable. A
		// mix of key types would throw ClassCastException, which readSystemProperties catches and
		// reports in the text.
		Map<Object, Object> sortedProps = new TreeMap<Object, Object>(map);
		for (Map.Entry<?, ?> entry : sortedProps.entrySet()) {
			String key = String.valueOf(entry.getKey());
			String value = LogContentFilterUtils.anonymize(String.valueOf(entry.getValue()));
			// The key match ignores case. The mask is applied to the raw value, so a blank value
			// stays visible, as in "db.password=", while "PASSWORD=x" becomes "PASSWORD=******".
			if (key.toLowerCase(Locale.ENGLISH).contains("password")) { //$NON-NLS-1$
				value = LogContentFilterUtils.maskNonEmptyValue(String.valueOf(entry.getValue()), "******"); //$NON-NLS-1$
			}
			out.append(key).append("=").append(value).append(NEWLINE); //$NON-NLS-1$
		}
	}

	/**
	 * Every Java platform must support UTF-8, so the catch is not expected to run.
	 */
	static InputStream inputStreamForString(String text) {
		try {
			return new ByteArrayInputStream(text.getBytes(CHARSET_UTF8));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e); // assume never
		}
	}

	/**
	 * Renders the full stack trace, with causes, as text so it can be embedded in the ZIP entry
	 * rather than only logged.
	 */
	private static String stackTraceAsString(Throwable t) {
		Writer result = new StringWriter();
		t.printStackTrace(new PrintWriter(result));
		return result.toString();
	}

	/**
	 * Accepts only names in the log file's directory that fully match the numbered backup pattern
	 * derived from the log file name; a partial match is not enough.
	 */
	public static final class BackupLogFileFilter implements FilenameFilter {

		private final static String LOG_EXT = ".log"; //$NON-NLS-1$
		private final static String BACKUP_MARK = ".bak_"; //$NON-NLS-1$

		private final Pattern backupFilePattern;

		public BackupLogFileFilter(File logFile, String prefix) {
			backupFilePattern = Pattern.compile(buildBackupMatcher(logFile, prefix));
		}

		@Override
		public boolean accept(File directory, String fileName) {
			return backupFilePattern.matcher(fileName).matches();
		}

		/**
		 * A name ending in ".log" (case-insensitive) gets the number inserted before the
		 * extension, so "app.log" yields "app\.bak_[0-9]+\.log", which matches "app.bak_3.log" but
		 * not "app.bak_3.log.tmp". Other names get the suffix appended, so "trace.txt" yields
		 * "trace\.txt\.bak_[0-9]+". The appended ".log" is lowercase and the match is
		 * case-sensitive.
		 */
		private String buildBackupMatcher(File logFile, String prefix) {
			Assert.isNotNull(prefix);
			String logFilename = logFile.getName();
			String backupFilename = prefix;
			String number = "[0-9]+"; //$NON-NLS-1$
			if (logFilename.toLowerCase(Locale.ENGLISH).endsWith(LOG_EXT)) {
				backupFilename = logFilename.substring(0, logFilename.length() - LOG_EXT.length()) + BACKUP_MARK + number + LOG_EXT;
			} else {
				backupFilename = logFilename + BACKUP_MARK + number;
			}

			// escape dots so they match literally in the regular expression
			return backupFilename.replaceAll("\\.", "\\\\."); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

}
