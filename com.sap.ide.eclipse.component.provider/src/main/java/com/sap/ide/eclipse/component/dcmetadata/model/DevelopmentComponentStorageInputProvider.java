/*
 * Adapts an Eclipse IStorage to complib's DCInputProvider so that development component metadata
 * can be read from it. getStreamForDC opens the storage contents, and releaseStream closes that
 * stream afterwards, logging a failed close through the class tracer instead of throwing. It
 * reports no public parts.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.tc.complib.provider.DCInputProvider;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;

/**
 * Provide access to metadata information from an IStorage
 * 
 */
public class DevelopmentComponentStorageInputProvider 
	implements DCInputProvider {
		
private IStorage theStorage;

private TracerI theTracer = TracingManager.getTracer(DevelopmentComponentStorageInputProvider.class);

public DevelopmentComponentStorageInputProvider(IStorage aStorageDcDef) {
	theStorage = aStorageDcDef;
}

	/**
	 * Returns the contents of the storage
	 */
	public InputStream getStreamForDC() throws ProviderException {
		InputStream theInput = null;
		try {
			// Each call opens a fresh stream. A CoreException is rethrown as ProviderException
			// with the original as its cause, so the storage failure stays visible to the caller.
			theInput = theStorage.getContents();
		} catch (CoreException e) {
			throw new ProviderException(e.getMessage(),e);
		} // end of catch
		return theInput;
	}

	/**
	 * Closes the input stream.
	 * 
	 * @param inputStream the stream to close
	 */
	public void releaseStream(InputStream inputStream) {
		try {
			// The stream must be non-null, because only IOException is caught here and a null
			// argument would still throw.
			inputStream.close();
		} catch (IOException ioe) {
			Util.logException(theTracer, ioe);
		} // end of catch
	}

	public String[] getPublicParts() throws ProviderException {
		String[] thePPNames = new String[0];

		return thePPNames;
	}

	public PPInputProvider getPPInputProvider(String aPPName)
		throws ProviderException {
		PPInputProvider aPPProvider = null;

		return aPPProvider;
	}
}
