/*
 * Serves reads from a list of JAR files or from a root directory, and holds every write in memory
 * until commit or rollback. createOutputStream records a target path and a byte buffer in two
 * parallel lists. commit walks both lists in step, writes each non-empty buffer to its file and
 * returns the distinct names. rollback just drops the buffers.
 */
package com.sap.ide.webdynpro.generation;

import com.sap.ide.generationfwk.io.IGenerationStreamFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class GenerationStreamFactory implements IGenerationStreamFactory {

	private final String mRootPath;
	/**
	 * A null list from the caller becomes an empty one, so archive lookups then find nothing.
	 */
	private final List<JarFile> mJarFiles;
	private final List<ByteArrayOutputStream> mByteArrayOutputStreams = new ArrayList<ByteArrayOutputStream>();
	private final List<String> mFileNames = new ArrayList<String>();
	private boolean areJarFilesClosed = false;

	public GenerationStreamFactory(String rootPath, List<JarFile> jarFiles) {
		mRootPath = rootPath;
		
		if(jarFiles != null)
		  mJarFiles = jarFiles;
		else
		  mJarFiles = new ArrayList<JarFile>();
		
		areJarFilesClosed = false;
	}

	public InputStream createInputStream(String path, boolean inArchives) {
		try {
			if (inArchives) {
				// The first JAR holding the entry wins; if none does, control falls through to
				// return null.
				for (JarFile jarFile : mJarFiles) {
					JarEntry jarEntry = jarFile.getJarEntry(path);
					if (jarEntry != null) {
						return jarFile.getInputStream(jarEntry);
					}
				}
			} else {
				// Root "/gen" and path "a/B.xml" give "/gen" + separator + "a/B.xml"; a missing
				// file yields null, not an exception.
				File file = new File(mRootPath + File.separator + path);
				if (!file.exists()) {
					return null;
				}
				return new FileInputStream(file);
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException("Cannot create input stream for path " + path, e);
		} catch (IOException e) {
			throw new RuntimeException("Cannot create input stream for path " + path, e);
		}

		return null;
	}

	public OutputStream createOutputStream(String path) {
		String file = mRootPath + File.separator + path;
		// Name and buffer share an index; commit depends on this pairing.
		mFileNames.add(file);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		mByteArrayOutputStreams.add(outputStream);
		return outputStream;
	}

	public void rollback() {
		clearCache();
	}

	public List<String> commit() {
		List<String> generatedFileNames = new ArrayList<String>();

		Iterator<ByteArrayOutputStream> outputStreamIterator = mByteArrayOutputStreams.iterator();
		for (String fileName : mFileNames) {
			ByteArrayOutputStream outputStream = outputStreamIterator.next();
			// Empty buffers create or overwrite no file; a path opened twice is written twice, the
			// later buffer wins, and it is listed once.
			if (outputStream.size() > 0) {
				try {
					OutputStream oStream = new FileOutputStream(fileName);
					oStream.write(outputStream.toByteArray());
					oStream.close();
					if (!generatedFileNames.contains(fileName)) {
						generatedFileNames.add(fileName);
					}
				} catch (IOException e) {
					throw new RuntimeException("Could not write file " + fileName, e);
				}
			}
		}
		clearCache();
		return generatedFileNames;
	}
	
	public void closeJarFiles(){
		if(!areJarFilesClosed){
			for(JarFile jarFile : mJarFiles){
				try {
					jarFile.close();
				} catch (IOException e) {
					// The first failure is rethrown unchecked, which ends the loop.
					throw new RuntimeException("Could not close JarFile " + jarFile.getName(), e);
				}
			}
		}
	}

	private void clearCache() {
		mByteArrayOutputStreams.clear();
		mFileNames.clear();
	}
}
