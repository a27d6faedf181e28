/*
 * Extracts every entry of a jar under the output directory and stops with an IOException at the
 * first entry whose canonical path lies outside it. Files are written through
 * FileUtils.writeToFile.
 */
package com.sap.ide.j2ee.util.file;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.runtime.CoreException;

/**
 * Unpacks a jar into a folder.
 */
public class JarExtractor {

	public void extractJar(String jar, String outputDir) throws IOException, CoreException {
		JarFile file = new JarFile(jar);
		try {
			for (Enumeration e = file.entries(); e.hasMoreElements();) {
				JarEntry entry = (JarEntry) e.nextElement();
				File target = new File(outputDir, entry.getName());
				String baseDir = new File(outputDir).getCanonicalPath();
				String targetPath = target.getCanonicalPath();
				// Example: with outputDir /out, the entry ../x resolves to /x, which neither
				// equals /out nor starts with /out/, so extraction stops. Adding the separator
				// also rejects a sibling folder such as /outside.
				if (!targetPath.equals(baseDir) && !targetPath.startsWith(baseDir + File.separator)) {
					throw new IOException("Entry is outside of the target directory: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					// writeToFile does not close the entry stream; closing the JarFile in the
					// finally block releases it.
					FileUtils.writeToFile(file.getInputStream(entry), target);
				}
			}
		} finally {
			file.close();
		}
	}
}
