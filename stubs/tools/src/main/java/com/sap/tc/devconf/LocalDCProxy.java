/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): a development
 * component in a folder of this machine, its definition in the file .dcdef and its public parts in
 * def/<name>.pp. No build server or repository stands behind it: building and syncing are refused.
 */
package com.sap.tc.devconf;
public class LocalDCProxy implements com.sap.tc.devconf.IDCProxy {
  /**
   * Parsed definition, filled lazily by getComponent. reloadPPDefinition and removeLocalDC set it
   * back to null, so the next call reads .dcdef and def again.
   */
  public com.sap.tc.complib.DevelopmentComponentImpl component;
  public java.io.File folder;
  private final LocalDevelopmentConfiguration configuration;

  public LocalDCProxy(java.io.File folder) {
    this(folder, null);
  }

  /** A DC in the folder of a compartment of the configuration (null: of none). */
  public LocalDCProxy(java.io.File folder, LocalDevelopmentConfiguration configuration) {
    this.folder = folder;
    this.configuration = configuration;
  }

  public void addToSourceControl(com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException, com.sap.tc.devconf.CheckoutException {
    throw new SyncException("no repository on this machine takes " + getVendor() + "/" + getName() + " under source control");
  }

  /** No access list restricts references between the DCs of this machine: every reference is allowed. */
  public void checkReferenceAllowed(String compartmentName, com.sap.tc.complib.DCReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException {
  }

  public void checkReferenceAllowed(String compartmentName, com.sap.tc.complib.PPReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException {
  }

  public void checkReferenceAllowed(com.sap.tc.complib.DCReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException {
  }

  public void checkReferenceAllowed(com.sap.tc.complib.PPReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException {
  }

  public com.sap.tc.complib.Compartment getCompartment() {
    return configuration == null ? null : configuration.compartmentOf(folder);
  }

  public com.sap.tc.complib.DevelopmentComponent getComponent() {
    // A folder that cannot be read gives an IllegalStateException, not a checked exception.
    // isBroken and listLocalAtBuildTimeUsersRecursively catch it.
    if (component == null) {
      com.sap.tc.complib.DevelopmentComponentImpl dc = new com.sap.tc.complib.DevelopmentComponentImpl();
      try {
        dc.initialize(new LocalDCFiles(folder));
      } catch (Exception e) {
        throw new IllegalStateException("cannot read the development component in " + folder + ": " + e.getMessage(), e);
      }
      component = dc;
    }
    return component;
  }

  public boolean isLocalOnly() {
    return toNode().isLocalOnly();
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFile getComponentDefinitionVfsFile() {
    return new com.tssap.dtr.client.lib.vfs.LocalVfsFile(new java.io.File(folder, ".dcdef"));
  }

  public com.sap.tc.devconf.DCNodeSyncMode getDCSyncMode() {
    return toNode().getNodeSyncMode();
  }

  public com.sap.tc.devconf.DCNodeSyncState getDCSyncState() {
    return toNode().getNodeSyncState();
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration getDevelopmentConfiguration() {
    return configuration;
  }

  public String getName() {
    return getComponent().getName();
  }

  public String getRootFolder() {
    return folder.getAbsolutePath();
  }

  /** The used DCs' archives are synced from a repository; none is synced on this machine. */
  public java.util.List getUsedCompilationPathList(String buildVariant) {
    return new java.util.ArrayList();
  }

  public String getVendor() {
    return getComponent().getVendor();
  }

  /** False: no repository holds the DC, so nothing of it is checked out. */
  public boolean isAnythingCheckedOut() {
    return false;
  }

  /** Broken: its definition cannot be read. */
  public boolean isBroken() {
    try {
      getComponent();
      return false;
    } catch (IllegalStateException e) {
      return true;
    }
  }

  /** Dirty: a file in the DC's folder was changed since the workbench started, as the file monitor saw. */
  public boolean isDirty() {
    return DevelopmentConfigurationFactory.getInstance().fileMonitor.changedBelow(folder);
  }

  /** False: infrastructure DCs come from a build server's compartments, none of which is on this machine. */
  public boolean isInfrastructureComponent() {
    return false;
  }

  public boolean isValidInstance() {
    return new java.io.File(folder, ".dcdef").isFile();
  }

  public com.sap.tc.devconf.IDCProxy[] listDCProxiesForRecursiveMake() throws com.sap.tc.devconf.BuildException {
    throw new BuildException("no build server on this machine lists the components to build with " + getVendor() + "/" + getName());
  }

  /** The DCs of its configuration that use this one at build time, directly or through others. */
  public com.sap.tc.devconf.IDevelopmentComponentRef[] listLocalAtBuildTimeUsersRecursively(boolean arg0) throws com.sap.tc.devconf.DevConfigException, com.sap.tc.devconf.SyncException {
    if (configuration != null) {
      java.util.List all = configuration.getDevelopmentComponentNodes();
      java.util.List users = new java.util.ArrayList();
      java.util.List used = new java.util.ArrayList();
      used.add(toNode());
      // used grows while it is walked, so users of users are found too. The contains check adds
      // each DC once, which also ends the walk on cyclic dependencies. contains works on fresh
      // toNode results because LocalDCNode compares absolute folders.
      for (int k = 0; k < used.size(); k++) {
        IDevelopmentComponentNode dc = (IDevelopmentComponentNode) used.get(k);
        for (java.util.Iterator it = all.iterator(); it.hasNext();) {
          final IDevelopmentComponentNode user = (IDevelopmentComponentNode) it.next();
          java.util.List dependencies;
          try {
            dependencies = user.getDevelopmentComponent(false).getDependencies();
          } catch (IllegalStateException e) {
            throw new DevConfigException(e.getMessage(), e);
          }
          for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
            com.sap.tc.complib.Dependency d = (com.sap.tc.complib.Dependency) dependencies.get(i);
            if (d.isAtBuildTime() && d.getComponent().getName().equals(dc.getName()) && d.getComponent().getVendor().equals(dc.getVendor())
                && !used.contains(user)) {
              used.add(user);
              users.add(new IDevelopmentComponentRef() {
                public com.sap.tc.complib.Compartment getCompartment() {
                  return user.getCompartment();
                }

                public String getName() {
                  return user.getName();
                }

                public String getVendor() {
                  return user.getVendor();
                }
              });
            }
          }
        }
      }
      return (IDevelopmentComponentRef[]) users.toArray(new IDevelopmentComponentRef[users.size()]);
    }
    throw new DevConfigException("no development configuration on this machine lists the components that use " + getVendor() + "/" + getName());
  }

  public com.sap.tc.buildtool.IBuildResult make(String buildVariant, Object arg1, Object arg2) throws com.sap.tc.devconf.BuildException {
    throw new BuildException("no build server or build tool on this machine builds " + getVendor() + "/" + getName());
  }

  public void reloadPPDefinition(String ppName) {
    // ppName is not used: the whole cached definition is dropped and read again on the next
    // getComponent.
    component = null;
  }

  public void removeLocalDC(boolean arg0) throws com.sap.tc.devconf.RemovalException, com.sap.tc.devconf.DevConfigException {
    try {
      DevelopmentConfigurationFactory.deleteTree(folder);
    } catch (java.io.IOException e) {
      throw new RemovalException("cannot remove " + folder + ": " + e.getMessage(), e);
    }
    component = null;
  }

  public void resync(boolean arg0) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds " + getVendor() + "/" + getName());
  }

  public void serializeDefinition() throws com.sap.tc.devconf.DevConfigException {
    try {
      ((com.sap.tc.complib.DevelopmentComponentImpl) getComponent()).serialize(new LocalDCFiles(folder).output());
    } catch (Exception e) {
      throw new DevConfigException("cannot write " + folder + ": " + e.getMessage(), e);
    }
  }

  public void serializePPDefinition(String ppName) throws com.sap.tc.devconf.DevConfigException {
    com.sap.tc.complib.PublicPart pp = (com.sap.tc.complib.PublicPart) getComponent().getPublicParts().get(ppName);
    try {
      pp.serialize(new LocalDCFiles(folder).output().getPPOutputProvider(ppName));
    } catch (Exception e) {
      throw new DevConfigException("cannot write public part " + ppName + ": " + e.getMessage(), e);
    }
  }

  public void syncUsedComponents(String buildVariant, boolean arg1) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds the components used by " + getVendor() + "/" + getName());
  }

  public com.sap.tc.devconf.IDevelopmentComponentNode toNode() {
    return new LocalDCNode(this);
  }
}
