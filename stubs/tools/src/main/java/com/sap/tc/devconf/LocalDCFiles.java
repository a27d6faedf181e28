/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): the files of a
 * development component in a folder of this machine: .dcdef and def/<public part>.pp.
 */
package com.sap.tc.devconf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.sap.tc.complib.provider.DCInputProvider;
import com.sap.tc.complib.provider.DCOutputProvider;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;

public class LocalDCFiles implements DCInputProvider {

  private final File folder;

  public LocalDCFiles(File folder) {
    this.folder = folder;
  }

  private static InputStream open(File f) throws ProviderException {
    try {
      return new FileInputStream(f);
    } catch (FileNotFoundException e) {
      throw new ProviderException(f + " not found", e);
    }
  }

  private static OutputStream create(File f) throws ProviderException {
    // Creates missing parent folders, such as def for a first public part. If they cannot be made,
    // the FileOutputStream below fails with FileNotFoundException.
    f.getParentFile().mkdirs();
    try {
      return new FileOutputStream(f);
    } catch (FileNotFoundException e) {
      throw new ProviderException(f + " cannot be written", e);
    }
  }

  private static void close(java.io.Closeable c) {
    try {
      c.close();
    } catch (IOException e) {
      // nothing more to do with the stream
    }
  }

  private File ppFile(String name) {
    return new File(new File(folder, "def"), name + ".pp");
  }

  public InputStream getStreamForDC() throws ProviderException {
    return open(new File(folder, ".dcdef"));
  }

  public void releaseStream(InputStream stream) {
    close(stream);
  }

  public String[] getPublicParts() {
    List<String> names = new ArrayList<String>();
    File[] files = new File(folder, "def").listFiles();
    if (files != null) {
      for (File f : files) {
        // Cuts the three characters of ".pp", so def/main.pp gives main. A missing def folder
        // gives an empty array.
        if (f.getName().endsWith(".pp")) names.add(f.getName().substring(0, f.getName().length() - 3));
      }
    }
    java.util.Collections.sort(names);
    return names.toArray(new String[names.size()]);
  }

  public PPInputProvider getPPInputProvider(final String name) {
    return new PPInputProvider() {
      public InputStream getStreamForPublicPart() throws ProviderException {
        return open(ppFile(name));
      }

      public void releaseStream(InputStream stream) {
        close(stream);
      }
    };
  }

  /** The same files, to write to. */
  public DCOutputProvider output() {
    return new DCOutputProvider() {
      public OutputStream getStreamForDC() throws ProviderException {
        return create(new File(folder, ".dcdef"));
      }

      public void releaseStream(OutputStream stream) {
        close(stream);
      }

      public PPOutputProvider getPPOutputProvider(final String name) {
        return new PPOutputProvider() {
          public OutputStream getStreamForPublicPart() throws ProviderException {
            return create(ppFile(name));
          }

          public void releaseStream(OutputStream stream) {
            close(stream);
          }
        };
      }
    };
  }
}
