/*
 * Writes streams and files to disk, creating missing parent folders first, and reports every
 * IOException as a CoreException that names the target file. copyFile opens the source and
 * delegates the writing to writeToFile.
 */
package com.sap.ide.j2ee.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Copies files of the file system.
 */
public class FileUtils {

	public static void copyFile(File from, File to) throws CoreException {
		try {
			InputStream in = new FileInputStream(from);
			try {
				writeToFile(in, to);
			} finally {
				// The source stream is closed here, because writeToFile closes only its output.
				in.close();
			}
		} catch (IOException e) {
			throw failed(to, e);
		}
	}

	public static void writeToFile(InputStream in, File to) throws CoreException {
		if (to.getParentFile() != null) {
			// The result of mkdirs is not checked; if the folders cannot be made, the
			// FileOutputStream below fails with an IOException instead.
			to.getParentFile().mkdirs();
		}
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				// The input is read to its end but not closed, so the caller owns it.
				in.transferTo(out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw failed(to, e);
		}
	}

	private static CoreException failed(File to, IOException e) {
		return new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.util", "Cannot write " + to, e));
	}
}
