/*
 * Stand-in for the maker's component library (com.sap.tc.complib): where a development configuration definition is read from.
 */
package com.sap.tc.complib.provider;

import java.io.InputStream;

public interface ConfigurationInputProvider {

  InputStream getStreamForConfiguration() throws ProviderException;

  void releaseStream(InputStream stream);
}
