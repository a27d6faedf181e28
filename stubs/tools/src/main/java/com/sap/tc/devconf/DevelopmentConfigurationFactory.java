/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): the entry to the
 * configurations and development components of this machine. A configuration is a folder holding
 * its definition .confdef; only a local one (naming no change management server) can be added.
 */
package com.sap.tc.devconf;
public class DevelopmentConfigurationFactory {
  private static com.sap.tc.devconf.DevelopmentConfigurationFactory INSTANCE = new DevelopmentConfigurationFactory();
  public String localArchiveRoot;
  public ChangedFiles fileMonitor = new ChangedFiles();

  /** The files of this machine that the workbench saw changed or deleted. */
  public static class ChangedFiles implements com.sap.tc.devconf.IFileMonitor {
    private final java.util.Set<String> paths = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    public void notifyFileDeleted(String path) {
      paths.add(new java.io.File(path).getAbsolutePath());
    }

    public void notifyFileModified(String path) {
      paths.add(new java.io.File(path).getAbsolutePath());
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

  private final java.util.Map<String, LocalDevelopmentConfiguration> configurations = new java.util.HashMap<String, LocalDevelopmentConfiguration>();

  /** Writes a local configuration's definition into the root folder and instantiates it there. */
  public com.sap.tc.devconf.IDevelopmentConfiguration addConfiguration(String rootFolder, java.io.InputStream source, Object arg2, Object arg3, boolean local, com.sap.tc.devconf.ConnectionContext context) throws com.sap.tc.devconf.SyncException {
    byte[] definition;
    com.sap.tc.complib.DevelopmentConfiguration data;
    try {
      definition = source.readAllBytes();
      data = com.sap.tc.complib.ConfigurationFactory.initializeDevelopmentConfiguration(new com.sap.tc.complib.provider.StreamConfigInputProvider(new java.io.ByteArrayInputStream(definition)));
    } catch (Exception e) {
      throw new SyncException("cannot read the definition of the development configuration: " + e.getMessage(), e);
    }
    if (!data.isLocal()) {
      throw new SyncException("importing development configuration " + data.getName() + " needs its change management server " + data.getCMS() + "; none answers on this machine");
    }
    java.io.File root = new java.io.File(rootFolder);
    try {
      root.mkdirs();
      java.nio.file.Files.write(new java.io.File(root, ".confdef").toPath(), definition);
    } catch (java.io.IOException e) {
      throw new SyncException("cannot write " + root + ": " + e.getMessage(), e);
    }
    return instantiate(root, data);
  }

  private synchronized LocalDevelopmentConfiguration instantiate(java.io.File root, com.sap.tc.complib.DevelopmentConfiguration data) {
    LocalDevelopmentConfiguration conf = new LocalDevelopmentConfiguration(root, data);
    configurations.put(conf.getConfigurationRootFolder(), conf);
    return conf;
  }

  /** The instantiated configuration whose root folder holds the path; null if none does. */
  public synchronized com.sap.tc.devconf.IDevelopmentConfiguration findConfigInstanceForPath(String pathName) {
    String path = new java.io.File(pathName).getAbsolutePath() + java.io.File.separator;
    for (java.util.Map.Entry<String, LocalDevelopmentConfiguration> e : configurations.entrySet()) {
      if (path.startsWith(e.getKey())) {
        return e.getValue();
      }
    }
    return null;
  }

  public com.sap.tc.devconf.IDCProxy getDCFromFile(java.io.File file) throws com.sap.tc.devconf.DevConfigException {
    if (!file.isFile()) {
      return null;
    }
    return new LocalDCProxy(file.getParentFile(), (LocalDevelopmentConfiguration) findConfigInstanceForPath(file.getParent()));
  }

  /** The configuration instantiated for the root folder, else the one <root>/.confdef defines; null if there is none. */
  public com.sap.tc.devconf.IDevelopmentConfiguration getDevelopmentConfigurationInstance(String rootFolder, Object arg1, boolean offline, Object arg3) throws com.sap.tc.devconf.DevConfigException {
    java.io.File confdef = new java.io.File(rootFolder, ".confdef");
    if (!confdef.isFile()) {
      return null;
    }
    synchronized (this) {
      LocalDevelopmentConfiguration known = configurations.get(confdef.getParentFile().getAbsolutePath() + java.io.File.separator);
      if (known != null) {
        return known;
      }
    }
    try (java.io.InputStream in = new java.io.FileInputStream(confdef)) {
      return instantiate(confdef.getParentFile(), com.sap.tc.complib.ConfigurationFactory.initializeDevelopmentConfiguration(new com.sap.tc.complib.provider.StreamConfigInputProvider(in)));
    } catch (Exception e) {
      throw new DevConfigException("cannot read " + confdef + ": " + e.getMessage(), e);
    }
  }

  /** Online the same configuration: its servers are not reached from this machine. */
  public com.sap.tc.devconf.IDevelopmentConfiguration getDevelopmentConfigurationInstance(String rootFolder, com.sap.tc.devconf.ConnectionContext context) throws com.sap.tc.devconf.DevConfigException {
    return getDevelopmentConfigurationInstance(rootFolder, null, false, null);
  }

  public com.sap.tc.devconf.IFileMonitor getFileMonitor() {
    return fileMonitor;
  }

  public static com.sap.tc.devconf.DevelopmentConfigurationFactory getInstance() {
    return INSTANCE;
  }

  /** Deletes the configuration's root folder (definition and DCs) and forgets its instance. */
  public Object removeConfiguration(String rootFolder, String user, String password) throws com.sap.tc.devconf.SyncException {
    java.io.File root = new java.io.File(rootFolder);
    if (!new java.io.File(root, ".confdef").isFile()) {
      throw new SyncException("no development configuration at " + rootFolder + " is known on this machine");
    }
    try {
      delete(root);
    } catch (java.io.IOException e) {
      throw new SyncException("cannot remove " + root + ": " + e.getMessage(), e);
    }
    return null;
  }

  /** Deletes the root folder whether it holds a definition or not. */
  public Object removeConfigurationByForce(String rootFolder, boolean arg1) {
    try {
      delete(new java.io.File(rootFolder));
    } catch (java.io.IOException e) {
      throw new IllegalStateException("cannot remove " + rootFolder + ": " + e.getMessage(), e);
    }
    return null;
  }

  private synchronized void delete(java.io.File root) throws java.io.IOException {
    configurations.remove(root.getAbsolutePath() + java.io.File.separator);
    if (root.exists()) {
      deleteTree(root);
    }
  }

  /** Deletes the folder with all it holds. */
  static void deleteTree(java.io.File root) throws java.io.IOException {
    try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(root.toPath())) {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) paths.sorted(java.util.Comparator.reverseOrder())::iterator) {
        java.nio.file.Files.delete(p);
      }
    }
  }

  public Object setLocalArchiveRootPath(String path) throws java.io.IOException {
    String old = localArchiveRoot;
    localArchiveRoot = path;
    return old;
  }
}
