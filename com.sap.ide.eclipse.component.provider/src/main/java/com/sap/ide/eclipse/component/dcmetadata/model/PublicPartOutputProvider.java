package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Collects the public part data in memory. The caller reads it back through getOutput.
 */
public class PublicPartOutputProvider implements PPOutputProvider
{
	private ByteArrayOutputStream theOutputStream = new ByteArrayOutputStream ();
	
	public PublicPartOutputProvider ()
	 {
	 }

	/**
	 * Returns the live buffer, so the result reflects everything written so far.
	 */
	public ByteArrayOutputStream getOutput ()
	 {
	 	return theOutputStream;
	 }

	/**
	 * Release a previously fetched stream.
	 *
	 * @param aStream previously fetched stream.
	 */
	public void releaseStream (
		final OutputStream aStream)
	 {
		//the stream is kept, so data already written stays available via getOutput
	 }

	/**
	 * Return an output stream to write the data of the public part into.
	 *
	 * @return Stream to write the data structure of a public part of a development
	 * component.
	 */

	public OutputStream getStreamForPublicPart ()
	 throws ProviderException
	 {
	 	return theOutputStream;
	 }
}
