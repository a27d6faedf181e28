// Stand-in for the runtime repository's file-based locator: main repository objects and their
// language resources are files at the paths the subclass names.
package com.sap.tc.webdynpro.repository.persistence.locator;

import com.sap.tc.webdynpro.repository.fpi.IVMOLocator;
import com.sap.tc.webdynpro.repository.fpi.IVmoInstanceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public abstract class FileVMOLocatorAdapter implements IVMOLocator {

  protected abstract String getPathToMRO(IVmoInstanceInfo mroInstanceInfo, boolean forWriteOperation);

  protected abstract String getPathToLanguageResource(IVmoInstanceInfo mroInstanceInfo, Locale locale, boolean forWriteOperation);

  public InputStream getInputStream(IVmoInstanceInfo mroInstanceInfo) throws IOException {
    return open(getPathToMRO(mroInstanceInfo, false));
  }

  public OutputStream getOutputStream(IVmoInstanceInfo mroInstanceInfo) throws IOException {
    return create(getPathToMRO(mroInstanceInfo, true));
  }

  public InputStream getLanguageResourceInputStream(IVmoInstanceInfo mroInstanceInfo, Locale locale) throws IOException {
    return open(getPathToLanguageResource(mroInstanceInfo, locale, false));
  }

  public OutputStream getLanguageResourceOutputStream(IVmoInstanceInfo mroInstanceInfo, Locale locale) throws IOException {
    return create(getPathToLanguageResource(mroInstanceInfo, locale, true));
  }

  private static InputStream open(String path) throws IOException {
    File f = new File(path);
    return f.isFile() ? new FileInputStream(f) : null;
  }

  private static OutputStream create(String path) throws IOException {
    File f = new File(path);
    if (f.getParentFile() != null) {
      f.getParentFile().mkdirs();
    }
    return new FileOutputStream(f);
  }
}
