/*
 * Adapts an Eclipse IStorage to the public-part input provider interface. Each call to
 * getStreamForPublicPart asks the storage for its contents, and releaseStream closes the stream
 * the caller hands back.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;

public class PublicPartStorageInputProvider implements PPInputProvider
{
	private IStorage theStorage = null;
	private TracerI theTracer = TracingManager.getTracer(PublicPartStorageInputProvider.class);
	
	public PublicPartStorageInputProvider (IStorage aStorageDcDef)
	 {
	 	theStorage = aStorageDcDef;
	 }
	
	public InputStream getStreamForPublicPart () throws ProviderException
	 {
	 	InputStream aInput = null;
	 	
	 	// A CoreException from the storage is rethrown as a ProviderException with the original as
	 	// its cause, so callers only deal with the provider's exception type.
	 	try {aInput = theStorage.getContents ();}
	 	catch (CoreException ce)
	 	 {
	 	 	throw new ProviderException (ce.getMessage(), ce);
	 	 }
	 	
	 	return aInput;
	 }
	
	public void releaseStream (
		InputStream aStream)
	 {
	 	// A failure on close is logged through the tracer and not rethrown, so releasing a stream
	 	// never raises an error for the caller.
	 	try {aStream.close ();}
	 	catch (IOException ioe)
	 	 {
	 	 	Util.logException (theTracer, ioe);
	 	 }
	 }
}
