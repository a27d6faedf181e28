package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * Writes public part data to the workspace file's local file system location. One stream is opened
 * lazily and then reused for every request.
 */
public class PublicPartFileOutputProvider implements PPOutputProvider
{
	private TracerI theTracer = TracingManager.getTracer (PublicPartFileOutputProvider.class);
	
	private IFile theFile = null;
	
	private FileOutputStream theOutputStream = null;
	
	private MessageUtil theMessageUtil;
	
	public PublicPartFileOutputProvider (IFile aIFile)
	 {
	 	this (aIFile, MessageUtil.getInstance ("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"));
	 }

	public PublicPartFileOutputProvider (IFile aIFile, MessageUtil aMessageUtil)
	 {
	 	theMessageUtil = aMessageUtil;
		theFile = aIFile;
	 }

	/**
	 * Release a previously fetched stream.
	 *
	 * @param aStream previously fetched stream.
	 */
	public void releaseStream (
		final OutputStream aStream)
	 {
		try {aStream.close ();}
		catch (Exception e) {Util.logException (theTracer, e);}
	 }

	/**
	 * Return an output stream to write the data of the public part into the file.
	 *
	 * @return Stream to write the data structure of a public part of a development
	 * component.
	 * @throws ProviderException if the file has no location or cannot be opened.
	 */

	public synchronized OutputStream getStreamForPublicPart ()
	 throws ProviderException
	 {
	 	// The stream is opened only once. Later calls get the same stream, even after
	 	// releaseStream has closed it.
	 	if (null == theOutputStream)
	 	 {
			IPath aPath = theFile.getLocation ();
			// getLocation returns null when the resource has no local file system location. That
			// case is reported as a ProviderException instead of failing later.
			if (null == aPath)
			 {
			 	String aMessage = theMessageUtil.getString("Error.Using.IFile.Whithout.Location.For.Output");
			 	ProviderException aPE = new ProviderException (aMessage);
			 	throw aPE;
			 } // if
			  
			File aFile = aPath.toFile();
	 	
	 		// FileOutputStream creates or truncates the file. Its FileNotFoundException is wrapped
	 		// so callers only see ProviderException.
	 		try {theOutputStream = new FileOutputStream (aFile);}
	 		catch (FileNotFoundException fnfe) 
			 {
			 	throw new ProviderException (fnfe.getMessage (), fnfe);
			 } // try/catch
	 	 } // if
	 	 
	 	return theOutputStream;
	 }
}
