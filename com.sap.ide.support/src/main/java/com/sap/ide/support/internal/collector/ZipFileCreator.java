package com.sap.ide.support.internal.collector;

import com.sap.ide.support.collector.IInformationProvider;
import com.sap.ide.support.collector.IInformationProviderDynamic;
import com.sap.ide.support.collector.IZipFileCreator;
import com.sap.ide.support.internal.Activator;
import com.sap.ide.support.internal.Messages;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Writes the collected data tree into one ZIP file, one entry per data ID, with categories mapped
 * to directories inside the archive.
 */
public class ZipFileCreator implements IZipFileCreator {

	private static final String ERROR_NOT_HANDLED = "Information provider {0} did not handle data id {1}"; 
	/** The information collector used to get latest data. */
	private final InformationCollector informationCollector;

	public ZipFileCreator(InformationCollector informationCollector) {
		assert informationCollector != null : "Information collector may not be null"; 
		this.informationCollector = informationCollector;
	}

	/**
	 * Generates a file containing the collected information.
	 * 
	 * @param fileName
	 *            the file name to use. A temporary file is created if {@code fileName == null}
	 * @param optionalDataIds
	 *            optional set of data IDs to be included in the support file
	 * @param progressIndicator
	 *            an optional {@code IProgressMonitor}, could be {@code null}
	 * 
	 * @return the file in which the data has been stored
	 * 
	 * @throws IOException
	 */
	@Override
	public File generateZipFile(String fileName, Set<String> optionalDataIds, IProgressMonitor progressIndicator) throws IOException {
		File zipFile = getZipFile(fileName);
		Activator.trace(null, "Creating ZIP file at {0}", zipFile.getAbsolutePath()); 

		final IProgressMonitor progressMonitor = progressIndicator != null ? progressIndicator : new NullProgressMonitor();
		final Category rootCategory;
		rootCategory = this.informationCollector.requestData(optionalDataIds);
		// One progress unit per data ID in the whole tree, so the total matches the newChild(1)
		// calls made while writing.
		SubMonitor progress = SubMonitor.convert(progressMonitor, Messages.CollectInformationJob_CollectingInformation, countDataIds(rootCategory));

		// write to disk
		FileOutputStream out = null;
		ZipOutputStream outputStream = null;
		try {
			out = new FileOutputStream(zipFile);
			outputStream = new ZipOutputStream(out);
			// write all categories and their subcategories to file
			writeCategoryToFile(rootCategory, Path.EMPTY, outputStream, progress);
		} finally {
			// The ZIP stream is closed before the file stream so its central directory is written
			// to disk first; closing only the file stream would leave an unreadable archive.
			if (outputStream != null) {
				outputStream.flush();
				try {
					outputStream.close();
				} catch (ZipException e) {
					// catch ZipException as it is sometimes thrown when no file entries were
					// added to the Zip file but the Zip stream was finished - as this does not
					// lead to a problem here we simply trace the information
					Activator.trace(e, "Error while closing ZIP file {0}", zipFile.getAbsolutePath());
				}
			}
			if (out != null) {
				out.close();
			}
		}
		Activator.trace(null, "ZIP file completed");
		progress.done();
		// Checked after the streams are closed so the file can be deleted; on Windows an open file
		// cannot be removed. A cancelled run returns null instead of a file.
		if (progressMonitor.isCanceled()) {
			// delete (partial) result file in case monitor was cancelled
			if (zipFile.exists() && !zipFile.delete()) {
				Activator.logWarning(null, "Could not delete result file {0} while cancelling creation", zipFile.getAbsolutePath()); 
			}
			return null;
		}
		return zipFile;
	}

	/**
	 * Counts data IDs recursively over all subcategories; for example, a root with 2 IDs and one
	 * subcategory with 3 IDs gives 5.
	 */
	private int countDataIds(Category category) {
		int subIds = 0;
		for (Category subCategory : category.getSubcategories()) {
			subIds += countDataIds(subCategory); // logic repetition...
		}
		subIds += category.getDataIds().size();
		return subIds;
	}

	/**
	 * Writes all data IDs objects belonging to the specified category to the specified file (zip
	 * format); this function is recursive
	 * 
	 * @param currentCategory
	 *            the current category
	 * @param path
	 *            the current path inside the ZIP file
	 * @param zipFile
	 *            the ZIP file name
	 * @param progressIndicator
	 *            a progress indicator, must not be {@code null}
	 * @throws IOException
	 */
	private void writeCategoryToFile(final Category currentCategory, IPath path, ZipOutputStream zipFile, SubMonitor progressIndicator) throws IOException {
		Activator.trace(null, "Writing category {0} at path {1}", currentCategory.getName(), path); 

		// first process all subcategories
		for (Category subcategory : currentCategory.getSubcategories()) {
			// Cancellation stops only this level; the caller's loop also checks the monitor, so
			// the whole recursion unwinds.
			if (progressIndicator.isCanceled())
				break;
			writeCategoryToFile(subcategory, path.append(subcategory.getName()), zipFile, progressIndicator);
		}

		// then process all data IDs
		for (String dataId : currentCategory.getDataIds()) {
			if (progressIndicator.isCanceled())
				break;

			IProgressMonitor monitor = progressIndicator.newChild(1);
			monitor.subTask(this.informationCollector.getDataDescription(dataId));

			try {
				IInformationProvider provider = currentCategory.getInformationProvider(dataId);
				// A dynamic provider may return several entries with their own relative paths; if
				// it returns null, the code falls through to the plain single-stream getData call.
				if (provider instanceof IInformationProviderDynamic) {
					Map<IPath, InputStream> data = ( (IInformationProviderDynamic)provider ).getData(dataId, monitor);
					if (data != null) {
						for (Map.Entry<IPath, InputStream> dataEntry : data.entrySet()) {
							IPath customPath = dataEntry.getKey();
							// check that path is relative
							if (customPath.isAbsolute()) {
								Activator.logError(null, "Must return a relative path for ID {0}: {1}", dataId, customPath);
								continue;
							}
							// prepend path inside ZIP file
							customPath = path.append(customPath); 
							
							// ok, proceed with writing the file
							InputStream stream = dataEntry.getValue();
							writeDataToFile(customPath, dataId, zipFile, stream);
						}
						// Skips the single-stream path below, so the provider's plain getData is
						// not also called for this ID.
						continue;
					}
				}
				InputStream data = provider.getData(dataId);
				IPath completePath = path.append(this.informationCollector.getDataFileName(dataId));
				writeDataToFile(completePath, dataId, zipFile, data);
				monitor.worked(1);
			} catch (OperationCanceledException e) {
				// ignore, stop job
			} catch (Exception e) {
				// do not give up on errors - could just be a problem with one single data ID
				Activator.logError(e, "Cannot read data for ID {0} because of error: {1}", dataId, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Writes information of a specific type into a specific entry of the specified ZIP file.
	 * 
	 * @param path
	 *            the path in the zip file to be written to. May not be {@code null}
	 * @param dataId
	 *            the data ID the stream belongs to
	 * @param zipFile
	 *            te ZIP file to be enhanced
	 * @param anonymizedInputStream
	 *            the data to be written, may be {@code null}
	 * @throws IOException
	 *             in case of IO problems
	 */
	private void writeDataToFile(IPath path, String dataId, ZipOutputStream zipFile, InputStream anonymizedInputStream) throws IOException {
		Activator.trace(null, "Writing data ID {0} into ZIP file at path /{1}", dataId, path); 
		// The entry is opened before the stream is checked, so every data ID gets an entry even if
		// reading fails.
		ZipEntry newEntry = new ZipEntry(path.toString());
		zipFile.putNextEntry(newEntry);

		try {
			// A null stream means the provider did not handle the ID; a text note is written
			// instead so the entry is not empty.
			if (anonymizedInputStream == null) {
				String providerId = this.informationCollector.getProviderId(dataId);
				Activator.logWarning(null, ERROR_NOT_HANDLED, providerId, dataId); 
				anonymizedInputStream = new ByteArrayInputStream(MessageFormat.format(ERROR_NOT_HANDLED, providerId, dataId).getBytes("UTF-8"));
			}
			streamCopy(anonymizedInputStream, zipFile); // close is done in finally
		} catch (final Exception e) {
			Activator.logError(e, "Cannot read data for ID {0} because of error: {1}", dataId, e.getLocalizedMessage()); 
		} finally {
			if (anonymizedInputStream != null) {
				anonymizedInputStream.close();
			}
			// Must run even after a failed copy, otherwise the next putNextEntry would be written
			// into a half-open entry.
			zipFile.closeEntry();
		}
	}

	/**
	 * Efficiently copies an input stream into an output stream.
	 * 
	 * @param inStream
	 *            the input stream, must not be {@code null}
	 * @param outStream
	 *            the output stream, must not be {@code null}
	 * @throws IOException
	 */
	private void streamCopy(InputStream inStream, OutputStream outStream) throws IOException {
		// A direct buffer of 10 MB (10 * 1024 * 1024 = 10485760 bytes) is allocated on every call.
		final int BUFFER_SIZE = 1024 * 1024 * 10; // 10 MByte TODO: make configurable
		final ReadableByteChannel in = Channels.newChannel(inStream);
		final WritableByteChannel out = Channels.newChannel(outStream);
		final ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
		buffer.clear();
		// Keeps writing after end of input until the buffer is drained, because write may not take
		// all remaining bytes at once.
		while ((in.read(buffer) >= 0) || buffer.position() != 0) {
			buffer.flip();
			out.write(buffer);
			// compact keeps any bytes not yet written and makes room for the next read.
			buffer.compact();
		}
	}

	/**
	 * Returns a proper ZIP file to be used. Creates it in case it does not exist.
	 * 
	 * @param fileName
	 *            the file name to use. A temporary file is created if {@code fileName == null}
	 * @return the file to be used
	 * @throws IOException
	 */
	private File getZipFile(String fileName) throws IOException {
		File zipFile;
		// A null or blank name both lead to a temporary file named like support*.zip in the
		// default temp directory.
		if (fileName == null || fileName.trim().equals("")) { //$NON-NLS-1$
			// generate temporary file in case no file name was specified
			zipFile = File.createTempFile("support", ".zip"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			zipFile = new File(fileName);
			// An existing plain file is deleted so the new archive is not mixed with old content;
			// a failed delete is only logged here.
			if (zipFile.exists() && !zipFile.isDirectory()) {
				// try to delete existing file - do we want to always do this?
				try {
					zipFile.delete();
				} catch (SecurityException e) {
					Activator.logWarning(e, "Error deleting existing ZIP file {0}, creation may fail", zipFile.getAbsolutePath()); 
				}
			} else {
				// A directory name means the ZIP file is created inside that directory under a
				// temporary name.
				if (zipFile.isDirectory()) {
					zipFile = File.createTempFile("support", ".zip", zipFile); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if (zipFile.getParentFile() != null) { // can be null if in root
					try {
						zipFile.getParentFile().mkdirs();
					} catch (SecurityException e) {
						Activator.logWarning(e, "Could not create directory structure for file {0}, creation may fail", zipFile.getAbsolutePath()); 
					}
				}
			}
		}
		return zipFile;
	}

}
