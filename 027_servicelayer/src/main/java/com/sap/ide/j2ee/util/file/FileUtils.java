package com.sap.ide.j2ee.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files of the file system.
 */
public class FileUtils {

	public static void copyFile(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		try {
			writeToFile(in, to);
		} finally {
			in.close();
		}
	}

	public static void writeToFile(InputStream in, File to) throws IOException {
		if (to.getParentFile() != null) {
			to.getParentFile().mkdirs();
		}
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
		}
	}
}
