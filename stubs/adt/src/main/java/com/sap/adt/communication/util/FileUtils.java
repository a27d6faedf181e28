/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): stream helpers.
 */
package com.sap.adt.communication.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {

	private FileUtils() {
	}

	/** Copies the whole input to the output; closes neither. */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
	}
}
