package com.sap.ide.support.collector;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Writes the mandatory and the requested optional support data into one ZIP file.
 */
public interface IZipFileCreator {

	/**
	 * @param fileName
	 *            the target file or directory, a temporary file if <code>null</code>
	 * @param optionalDataIds
	 *            the optional data to include
	 * @param progressIndicator
	 *            may be <code>null</code>
	 * @return the written file, <code>null</code> if cancelled
	 */
	File generateZipFile(String fileName, Set<String> optionalDataIds, IProgressMonitor progressIndicator)
			throws IOException;
}
