/*
 * Splits slash-separated paths after turning every backslash into '/', so a\b/c.txt gives the name
 * "c.txt" and the path "a/b".
 */
package com.sap.ide.generationfwk.util.file;

public abstract class FileService {

	public final static char SEPARATOR_FILE_PATH = '/';
	
	public final static char SEPARATOR_FILE_EXTENSION = '.';
		
	public final static char SEPARATOR_PACKAGE = '.';

	public final static String getNormalizedFileName(String fileName) {
		return fileName.replace('\\','/');
	}

	public final static String getFileName(String file) {
		file = getNormalizedFileName(file);
		int lIndex = file.lastIndexOf(SEPARATOR_FILE_PATH);
		if (lIndex == -1) {
			return file;
		}
		return file.substring(lIndex + 1);
	}
	
	public final static String getFilePath(String file) {
		file = getNormalizedFileName(file);
		int lIndex = file.lastIndexOf(SEPARATOR_FILE_PATH);
		if (lIndex == -1) {
			// A bare name with no separator has an empty directory part; a trailing slash, as in
			// "dir/", gives the name "" and the path "dir".
			return "";
		}
		return file.substring(0, lIndex);
	}
}
