package com.sap.ide.ui5.common.services;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Utility methods for reading and writing files.
 */
public class FileUtils {

	/**
	 * Write the given content to the file in the file's charset; the file is created if it does
	 * not exist yet, else its content is replaced.
	 */
	public static void createOrUpdateFile(IFile file, String content, IProgressMonitor monitor) throws CoreException {
		InputStream source;
		try {
			// The bytes follow the file's charset. If the JVM does not know that charset name, the
			// platform default encoding is used instead.
			source = new ByteArrayInputStream(content.getBytes(file.getCharset()));
		} catch (UnsupportedEncodingException e) {
			source = new ByteArrayInputStream(content.getBytes());
		}
		// Both calls force the write even when the workspace is out of sync with the disk.
		// setContents also keeps local history.
		if (file.exists()) {
			file.setContents(source, true, true, monitor);
		} else {
			file.create(source, true, monitor);
		}
	}

	/**
	 * Read the stream to its end as UTF-8 text and close it.
	 */
	public static String convertStreamToString(InputStream is) throws IOException {
		// The stream is closed even if reading fails. Decoding starts only after the whole stream
		// is read, so a multi-byte character split across two reads stays intact.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int bytesRead;
			while ((bytesRead = is.read(buffer)) != -1) {
				out.write(buffer, 0, bytesRead);
			}
			return out.toString("UTF-8"); //$NON-NLS-1$
		} finally {
			is.close();
		}
	}

	/**
	 * Copy the stream into the file, replacing its content, and close the stream.
	 */
	public static void copyFile(InputStream is, File file) throws IOException {
		try {
			// Without REPLACE_EXISTING the copy would fail whenever the file already exists.
			Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			is.close();
		}
	}

	/**
	 * Get the line delimiter set in the preferences of the resource's project, else of the
	 * workspace, else of the system.
	 */
	public static String getLineDelimiterAccordingToPreferences(IResource resource) {
		IScopeContext[] scopes;
		// Project settings win over workspace settings. A resource with no project, such as the
		// workspace root, uses the workspace settings only. The system separator is the last
		// fallback.
		if (resource != null && resource.getProject() != null) {
			scopes = new IScopeContext[] { new ProjectScope(resource.getProject()), InstanceScope.INSTANCE };
		} else {
			scopes = new IScopeContext[] { InstanceScope.INSTANCE };
		}
		return Platform.getPreferencesService().getString(Platform.PI_RUNTIME, Platform.PREF_LINE_SEPARATOR,
				System.getProperty("line.separator"), scopes); //$NON-NLS-1$
	}
}
