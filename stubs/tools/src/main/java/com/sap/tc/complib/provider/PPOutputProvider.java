/*
 * Stand-in for the maker's component library (com.sap.tc.complib): where a public part definition is written to.
 */
package com.sap.tc.complib.provider;

import java.io.OutputStream;

public interface PPOutputProvider {

  OutputStream getStreamForPublicPart() throws ProviderException;

  void releaseStream(OutputStream stream);
}
