package com.sap.ide.support.collector;

import java.io.InputStream;

/**
 * Provides the data of the IDs that its extension of the supportInformationProviders extension
 * point declares.
 */
public interface IInformationProvider {

	/**
	 * @return the data for the given ID, <code>null</code> if the provider does not handle it
	 */
	InputStream getData(String dataId) throws InformationProviderException;
}
