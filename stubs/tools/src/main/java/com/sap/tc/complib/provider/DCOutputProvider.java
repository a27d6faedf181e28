/*
 * Stand-in for the maker's component library (com.sap.tc.complib): where a development component definition and its public parts are written to.
 */
package com.sap.tc.complib.provider;

import java.io.OutputStream;

public interface DCOutputProvider {

  OutputStream getStreamForDC() throws ProviderException;

  void releaseStream(OutputStream stream);

  PPOutputProvider getPPOutputProvider(String publicPart) throws ProviderException;
}
