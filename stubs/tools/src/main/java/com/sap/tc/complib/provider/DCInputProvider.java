/*
 * Stand-in for the maker's component library (com.sap.tc.complib): where a development component definition and its public parts are read from.
 */
package com.sap.tc.complib.provider;

import java.io.InputStream;

public interface DCInputProvider {

  InputStream getStreamForDC() throws ProviderException;

  void releaseStream(InputStream stream);

  String[] getPublicParts() throws ProviderException;

  PPInputProvider getPPInputProvider(String publicPart) throws ProviderException;
}
