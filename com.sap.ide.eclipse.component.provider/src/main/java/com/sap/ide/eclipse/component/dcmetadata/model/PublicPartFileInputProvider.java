/*
 * Supplies a public part's content from an Eclipse IFile to complib. getStreamForPublicPart opens
 * the file, while releaseStream leaves the stream untouched, so closing it stays with the caller.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.ProviderException;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class PublicPartFileInputProvider implements PPInputProvider {

	IFile theFile;

	public PublicPartFileInputProvider(IFile aPPFile) {
		theFile = aPPFile;
	}

	/**
	 * 
	 * @see com.sap.tc.complib.provider.PPInputProvider#releaseStream(InputStream)
	 */
	public void releaseStream(InputStream inputStream) {
		// nothing to release
	}

	/**
	 * 
	 * @see com.sap.tc.complib.provider.PPInputProvider#getStreamForPublicPart()
	 */
	public InputStream getStreamForPublicPart() throws ProviderException {
		InputStream aInput = null;
		try {
			// The true flag makes Eclipse read the file even when it is out of sync with the local
			// file system. A CoreException becomes a ProviderException that keeps the cause.
			aInput = theFile.getContents(true);
			return aInput;
		} catch (CoreException ce) {
			throw new ProviderException(ce.getMessage(), ce);
		}
	}
}
