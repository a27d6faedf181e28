package com.sap.ide.ui5.common.services;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;

/**
 * Zip extractor to extract zip file to a given path.
 */
public final class ZipExtractor {

	private final IPath mZipPath;

	/**
	 * Construct by the path of the zip file to extract.
	 * 
	 * @param zipPath
	 *            zip file path
	 */
	public ZipExtractor(IPath zipPath) {
		// An empty path is rejected as well as a null one, although the message mentions only
		// null.
		if (zipPath == null || zipPath.isEmpty()) {
			throw new IllegalArgumentException("Zip path must not be null"); //$NON-NLS-1$
		}
		mZipPath = zipPath;
	}

	/**
	 * Extract the zip file to the given out path.
	 * 
	 * @param outPath
	 *            path to extract the zip file
	 * @param flat
	 *            flat or hierarchy directory out structure
	 * @param monitor
	 *            nullable progress monitor for the extract operation
	 * 
	 * @throws IOException
	 *             if it is not a zip file
	 * @throws OperationCanceledException
	 *             if the operated is canceled
	 */
	public void extract(IPath outPath, boolean flat, IProgressMonitor monitor) throws IOException,
			OperationCanceledException {
		extract(outPath, null, flat, monitor);
	}

	/**
	 * Extract the zip file to the given out path.
	 * 
	 * @param outPath
	 *            path to extract the zip file
	 * @param entryFilterPaths
	 *            the nullable zip entries to filter (zip file relative paths)
	 * @param flat
	 *            flat or hierarchy directory out structure
	 * @param progressMonitor
	 *            nullable progress monitor for the extract operation
	 * 
	 * @throws IOException
	 *             if it is not a zip file
	 * @throws OperationCanceledException
	 *             if the operated is canceled
	 */
	public void extract(IPath outPath, IPath[] entryFilterPaths, boolean flat, IProgressMonitor progressMonitor)
			throws IOException, OperationCanceledException {

		IProgressMonitor monitor = progressMonitor;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		List<IPath> filterPaths = null;
		// A null or empty filter array means every entry is extracted.
		if (entryFilterPaths != null && entryFilterPaths.length > 0) {
			filterPaths = Arrays.asList(entryFilterPaths);
		}

		ZipFile zip = new ZipFile(mZipPath.toOSString());
		try {
			File outDir = new File(outPath.toOSString());
			if (!outDir.exists()) {
				outDir.mkdirs();
			}

			// Extract entries
			Enumeration<? extends ZipEntry> enumeration = zip.entries();
			while (enumeration.hasMoreElements()) {
				// Check if operation is canceled
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				}

				ZipEntry entry = enumeration.nextElement();

				// Skip if entry does not belong to user specified filter entries
				if (filterPaths != null && !filterPaths.contains(new Path(entry.getName()))) {
					continue;
				}

				// Extract zip entry to out path
				extractEntry(entry, zip, outPath, flat);

				// One unit of work is reported per extracted entry; the caller is responsible for
				// beginning the task with a total.
				monitor.worked(1);
			}
			monitor.done();
		} finally {
			// The zip is closed even when extraction fails or is cancelled.
			zip.close();
		}
	}

	/**
	 * Extract a single zip entry to out path.
	 * 
	 * @param entry
	 *            zip entry
	 * @param zip
	 *            source zip file
	 * @param outPath
	 *            out path to extract
	 * @param flat
	 *            whether to extract to flat structure (no sub dir structure)
	 * 
	 * @throws IOException
	 *             if the input zip file is invalid
	 */
	public static File extractEntry(ZipEntry entry, ZipFile zip, IPath outPath, boolean flat) throws IOException {
		boolean isDirEntry = entry.isDirectory();
		File entryFile = null;
		// Create the file/folder using the relative path
		if (flat) {
			String path;
			// In flat mode, directory entries map to the out directory itself and files keep only
			// their last name segment, so files with the same name overwrite one another.
			if (isDirEntry) {
				path = outPath.toOSString();
			} else {
				// File entry
				String fileSegment = new Path(entry.getName()).lastSegment();
				path = outPath.append(fileSegment).toOSString();
			}
			entryFile = new File(path);
		} else {
			// Keep the entry's relative path below the out path
			String path = outPath.append(entry.getName()).toOSString();
			entryFile = new File(path);
			// Reject entries that would be written outside the out path
			String outDirPath = new File(outPath.toOSString()).getCanonicalPath();
			String entryFilePath = entryFile.getCanonicalPath();
			// The separator suffix stops a sibling directory such as "out2" from passing as inside
			// "out".
			if (!entryFilePath.equals(outDirPath) && !entryFilePath.startsWith(outDirPath + File.separator)) {
				throw new IOException("Zip entry is outside of the target directory: " + entry.getName()); //$NON-NLS-1$
			}
			if (isDirEntry) {
				entryFile.mkdir();
			} else if (!entryFile.exists()) {
				File folder = new File(new Path(path).removeLastSegments(1).toOSString());
				if (!folder.exists()) {
					folder.mkdirs();
				}
			}
		}

		// Directory entries have no content to copy.
		if (isDirEntry) {
			return entryFile;
		}
		// Copy the content of the file
		InputStream entryStream = zip.getInputStream(entry);

		try {
			FileOutputStream outStream = new FileOutputStream(entryFile);
			try {
				int bytesRead;
				byte[] buffer = new byte[1024];
				while ((bytesRead = entryStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, bytesRead);
				}
			} finally {
				// The output stream is closed before the entry stream, and both are closed on
				// failure.
				outStream.close();
			}
		} finally {
			entryStream.close();
		}
		return entryFile;
	}
}
