// Stand-in for the runtime repository's locator of the files that hold main repository objects.
package com.sap.tc.webdynpro.repository.fpi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public interface IVMOLocator {
  InputStream getInputStream(IVmoInstanceInfo mroInstanceInfo) throws IOException;

  OutputStream getOutputStream(IVmoInstanceInfo mroInstanceInfo) throws IOException;

  InputStream getLanguageResourceInputStream(IVmoInstanceInfo mroInstanceInfo, Locale locale) throws IOException;

  OutputStream getLanguageResourceOutputStream(IVmoInstanceInfo mroInstanceInfo, Locale locale) throws IOException;
}
