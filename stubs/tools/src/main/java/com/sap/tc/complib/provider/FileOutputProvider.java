/*
 * Stand-in for the maker's component library (com.sap.tc.complib): writes the public part definitions of a development component to the files def/<name>.pp below its folder.
 */
package com.sap.tc.complib.provider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.sap.tc.complib.DevelopmentComponent;

public class FileOutputProvider implements PPOutputProvider {

  private final File root;
  private String publicPart;

  public FileOutputProvider(String rootFolder, DevelopmentComponent dc) {
    this.root = new File(rootFolder);
  }

  public void selectPublicPart(String name) throws ProviderException {
    if (name == null || name.length() == 0) {
      throw new ProviderException("no public part name");
    }
    publicPart = name;
  }

  public OutputStream getStreamForPublicPart() throws ProviderException {
    if (publicPart == null) {
      throw new ProviderException("no public part selected");
    }
    File file = new File(new File(root, "def"), publicPart + ".pp");
    file.getParentFile().mkdirs();
    try {
      return new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      throw new ProviderException(e.getMessage(), e);
    }
  }

  public void releaseStream(OutputStream stream) {
    try {
      stream.close();
    } catch (IOException e) {
      // the stream is given up either way
    }
  }
}
