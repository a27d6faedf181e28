/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): the entry to the
 * configurations and development components of this machine.
 */
package com.sap.tc.devconf;
public class DevelopmentConfigurationFactory {
  private static com.sap.tc.devconf.DevelopmentConfigurationFactory INSTANCE = new DevelopmentConfigurationFactory();
  public String localArchiveRoot;
  public ChangedFiles fileMonitor = new ChangedFiles();

  /** The files of this machine that the workbench saw changed or deleted. */
  public static class ChangedFiles implements com.sap.tc.devconf.IFileMonitor {
    private final java.util.Set<String> paths = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    public void notifyFileDeleted(String arg0) {
      paths.add(new java.io.File(arg0).getAbsolutePath());
    }

    public void notifyFileModified(String arg0) {
      paths.add(new java.io.File(arg0).getAbsolutePath());
    }

    public boolean changedBelow(java.io.File folder) {
      String root = folder.getAbsolutePath() + java.io.File.separator;
      synchronized (paths) {
        for (String path : paths) {
          if (path.startsWith(root)) {
            return true;
          }
        }
      }
      return false;
    }
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration addConfiguration(String arg0, java.io.InputStream arg1, Object arg2, Object arg3, boolean arg4, com.sap.tc.devconf.ConnectionContext arg5) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("importing a development configuration needs its change management server; none answers on this machine");
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration findConfigInstanceForPath(String arg0) {
    return null;
  }

  public com.sap.tc.devconf.IDCProxy getDCFromFile(java.io.File arg0) throws com.sap.tc.devconf.DevConfigException {
    if (!arg0.isFile()) {
      return null;
    }
    return new LocalDCProxy(arg0.getParentFile());
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration getDevelopmentConfigurationInstance(String arg0, Object arg1, boolean arg2, Object arg3) {
    return null;
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration getDevelopmentConfigurationInstance(String arg0, com.sap.tc.devconf.ConnectionContext arg1) {
    return null;
  }

  public com.sap.tc.devconf.IFileMonitor getFileMonitor() {
    return fileMonitor;
  }

  public static com.sap.tc.devconf.DevelopmentConfigurationFactory getInstance() {
    return INSTANCE;
  }

  public Object removeConfiguration(String arg0, String arg1, String arg2) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no development configuration at " + arg0 + " is known on this machine");
  }

  public Object removeConfigurationByForce(String arg0, boolean arg1) {
    throw new IllegalStateException("no development configuration at " + arg0 + " is known on this machine");
  }

  public Object setLocalArchiveRootPath(String arg0) throws java.io.IOException {
    String old = localArchiveRoot;
    localArchiveRoot = arg0;
    return old;
  }
}
