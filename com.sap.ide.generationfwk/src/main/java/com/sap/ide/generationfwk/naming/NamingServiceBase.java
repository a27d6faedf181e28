/*
 * Static helpers that split a file path into directory, name and extension after turning
 * backslashes into slashes. They also change a locale code from XLF form to bundle form,
 * capitalise a name, and check a path against the Windows length limit.
 */
package com.sap.ide.generationfwk.naming;

import com.sap.tc.logging.Location;

public abstract class NamingServiceBase {
	private static final Location TRACE_LOCATION = Location.getLocation(NamingServiceBase.class.getName());	

	protected NamingServiceBase() {
		super();
	}

	/**
	 * Example: "a\\b\\C.txt" is normalized to "a/b/C.txt", and the text after the last slash,
	 * "C.txt", is returned.
	 */
	public static final String getFileName(String file) {
		file = getNormalizedFileName(file);
		int lIndex = file.lastIndexOf('/');
		if (lIndex == -1) {
			return file;
		}
		return file.substring(lIndex + 1);
	}

	/**
	 * Cuts only at the last dot, so "x/a.b.txt" gives "a.b"; a name without a dot comes back
	 * whole.
	 */
	public static final String getFileNameWithoutExtension(String file) {
		file = getNormalizedFileName(file);
		file = getFileName(file);

		int lIndex = file.lastIndexOf('.');
		if (lIndex == -1) {
			return file;
		}
		return file.substring(0, lIndex);
	}

	/**
	 * Returns an empty string when there is no slash, e.g. "C.txt"; otherwise everything before
	 * the last slash.
	 */
	public static final String getFilePath(String file) {
		file = getNormalizedFileName(file);
		int lIndex = file.lastIndexOf('/');
		if (lIndex == -1) {
			return "";
		}
		return file.substring(0, lIndex);
	}

	/**
	 * Example: "abc" gives "Abc"; null or empty input gives an empty string.
	 */
	public static String translateFirstSignToUpperCase(String name) {
		if (name == null || name.length() == 0) {
			return "";
		} else {
			return new StringBuffer().append(name.substring(0, 1).toUpperCase()).append(name.substring(1)).toString();
		}
	}

	/**
	 * A null argument throws NullPointerException, and so does every helper above that calls this
	 * one.
	 */
	public static final String getNormalizedFileName(String fileName) {
		return fileName.replace('\\', '/');
	}

	public static final String getPropertyLocaleFromXlfLocale(final String xlfLocale) {
		// XLF names a locale as "en-US", a resource bundle file as "en_US".
		return xlfLocale.replace('-', '_');
	}

	/**
	 * Fails only when os.name starts with "Win" and the path is longer than 255 characters; a path
	 * of exactly 255 passes.
	 */
	public static final boolean checkFilePathLength(final String absoluteFilePath) {
		if ((System.getProperty("os.name").startsWith("Win")) && (absoluteFilePath.length() > NamingGenerationUnitFile.MAX_FILE_PATH_LENGHT_OS_WIN)) {
			return false;
		}
		return true;
	}
}
