package com.sap.ide.apitools.internal.jarcomponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class for IO operations.
 */
public final class IOUtils {
	/**
	 * Copies one stream into another.
	 * @param source the source stream
	 * @param target the target stream
	 * @throws IOException If an I/O error occurs
	 */
	static void copyStream(final InputStream source, final OutputStream target) throws IOException {
		// The 8 KiB buffer is reused for every read; only the first len bytes of each read are
		// written, since a short read leaves stale bytes after them.
		byte[] buffer = new byte[8 * 1024];
		int len;
		while ((len = source.read(buffer)) != -1) {
			target.write(buffer, 0, len);
		}
	}
	
	/**
	 * Recursively deletes a file or directory.
	 * @param target The file or directory tree to delete.
	 * @return <code>false</code> if any file could not be deleted, otherwise <code>true</code>
	 */
	public static boolean deleteRecursive(final File target) {
		boolean success = true;
		if (target.isDirectory()) {
			// Children are deleted first because File.delete fails on a non-empty directory. A
			// failure in one child does not stop the others from being attempted.
			for (File file : target.listFiles()) {
				if (!deleteRecursive(file)) {
					success = false;
				}
			}
		}
		if (!target.delete()) {
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Creates a temporary directory.
	 * @return The temporary directory.
	 * @throws IOException If an error occurred.
	 */
	public static File createTempDir() throws IOException {
		// createTempFile only reserves a unique name as a file; it is deleted and recreated as a
		// directory under the same name.
		File tmpDirectory = File.createTempFile(IOUtils.class.getName(), "");
		if (tmpDirectory.delete() && tmpDirectory.mkdir()) {
			return tmpDirectory;
		}
		throw new IOException("Failed to create tmpDirectory: " + tmpDirectory);
	}
}
