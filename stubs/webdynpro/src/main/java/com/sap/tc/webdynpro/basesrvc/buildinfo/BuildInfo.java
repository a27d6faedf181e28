// Stand-in for the Web Dynpro build information of a bundle: read from "<package path>/buildinfo.properties"
// (key "version") on the given class loader.
package com.sap.tc.webdynpro.basesrvc.buildinfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class BuildInfo {
  private final Properties properties;

  private BuildInfo(Properties properties) {
    this.properties = properties;
  }

  /** The build info of the package, or null if it has none. */
  public static BuildInfo getInstance(ClassLoader loader, String packageName) throws IOException {
    InputStream in = loader.getResourceAsStream(packageName.replace('.', '/') + "/buildinfo.properties");
    if (in == null) {
      return null;
    }
    try {
      Properties p = new Properties();
      p.load(in);
      return new BuildInfo(p);
    } finally {
      in.close();
    }
  }

  public String getVersionInfo() {
    return properties.getProperty("version", "(unknown)");
  }
}
