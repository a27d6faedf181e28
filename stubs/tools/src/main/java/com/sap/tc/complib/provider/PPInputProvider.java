/*
 * Stand-in for the maker's component library (com.sap.tc.complib): where a public part definition is read from.
 */
package com.sap.tc.complib.provider;

import java.io.InputStream;

public interface PPInputProvider {

  InputStream getStreamForPublicPart() throws ProviderException;

  void releaseStream(InputStream stream);
}
