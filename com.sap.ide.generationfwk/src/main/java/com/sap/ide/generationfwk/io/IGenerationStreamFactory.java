package com.sap.ide.generationfwk.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the streams a generator reads and writes, by path relative to the generation's root.
 */
public interface IGenerationStreamFactory {
	/**
	 * With inArchives the path is looked up in the archives the generation reads from, else below
	 * the root path; null when nothing holds the path.
	 */
	InputStream createInputStream(String path, boolean inArchives);

	/**
	 * The path is relative to the generation's root, as for createInputStream without inArchives.
	 */
	OutputStream createOutputStream(String path);
}
