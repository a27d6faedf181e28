package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.ProviderException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Serves public part data from a byte array that is fixed at construction.
 */
public class PublicPartInputProvider implements PPInputProvider
{
private ByteArrayInputStream theInputStream = null;

	public PublicPartInputProvider (byte[] aInput)
	 {
	 	// The array is wrapped, not copied, and the same stream is returned on every call. A
	 	// second reader starts wherever the first one stopped.
	 	theInputStream = new ByteArrayInputStream (aInput);
	 }
	
	/**
	 * Release a previously fetched stream.
	 *
	 * @param aStream previously fetched stream.
	 */
	public void releaseStream (InputStream aStream)
	 {
	 	//ignore.
	 }

	/**
	 * Return a input stream providing the structure to read data for the public part.
	 *
	 * @return Stream containing the data structure from a public part of a development
	 * component.
	 */

	public InputStream getStreamForPublicPart () throws ProviderException
	 {
	 	return theInputStream;
	 }
}
