package com.sap.ide.support.collector;

import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A provider whose data for one ID consists of several files.
 */
public interface IInformationProviderDynamic extends IInformationProvider {

	/**
	 * @return the files for the given ID by their path relative to the ID's category, or
	 *         <code>null</code> to fall back to {@link #getData(String)}
	 */
	Map<IPath, InputStream> getData(String dataId, IProgressMonitor monitor) throws InformationProviderException;
}
