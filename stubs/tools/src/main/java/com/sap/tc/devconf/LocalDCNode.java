/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): the node of a
 * development component that exists only in a folder of this machine, of the configuration whose
 * compartment folder holds it if any; syncing it is refused, as no repository on this machine holds it.
 */
package com.sap.tc.devconf;
public class LocalDCNode implements com.sap.tc.devconf.IDevelopmentComponentNode {
  public com.sap.tc.devconf.LocalDCProxy proxy;

  public LocalDCNode(com.sap.tc.devconf.LocalDCProxy proxy) {
    this.proxy = proxy;
  }

  /** Nodes of the same DC folder are the same DC. */
  public boolean equals(Object o) {
    return o instanceof LocalDCNode && proxy.folder.getAbsoluteFile().equals(((LocalDCNode) o).proxy.folder.getAbsoluteFile());
  }

  public int hashCode() {
    return proxy.folder.getAbsoluteFile().hashCode();
  }

  /** False: only a repository holds inactive DCs. */
  public boolean IsInactive() {
    return false;
  }

  /** The node of the DC whose public part the definition names as build plug-in; null if it names none. */
  public com.sap.tc.devconf.IDevelopmentComponentNode getBuildPlugin() throws com.sap.tc.devconf.DevConfigException {
    com.sap.tc.complib.PPReference plugin = proxy.getComponent().getBuildPlugin();
    if (plugin == null) {
      return null;
    }
    if (getConfiguration() != null) {
      com.sap.tc.complib.DCReference dc = plugin.getComponent();
      for (java.util.Iterator it = getConfiguration().getDevelopmentComponentNodes().iterator(); it.hasNext();) {
        IDevelopmentComponentNode node = (IDevelopmentComponentNode) it.next();
        if (node.getName().equals(dc.getName()) && node.getVendor().equals(dc.getVendor())) {
          return node;
        }
      }
      throw new DevConfigException("the build plug-in " + dc.getVendor() + "/" + dc.getName() + " of " + getVendor() + "/" + getName() + " is in no compartment on this machine");
    }
    throw new DevConfigException("the build plug-in of " + getVendor() + "/" + getName() + " is found in a development configuration; it belongs to none on this machine");
  }

  /** None: a .dcdef of this machine names no child DCs. */
  public java.util.List getChildren() throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.InvalidDefinitionException {
    return new java.util.ArrayList();
  }

  public com.sap.tc.complib.Compartment getCompartment() {
    return proxy.getCompartment();
  }

  public String getCompartmentName() {
    return getCompartment() == null ? null : getCompartment().getName();
  }

  public String getComponentRootFolder() {
    return proxy.getRootFolder();
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration getConfiguration() {
    return proxy.getDevelopmentConfiguration();
  }

  public com.sap.tc.devconf.IDCProxy getDCProxy() throws com.sap.tc.devconf.DevConfigException {
    return proxy;
  }

  public String getDeployableFolder(String buildVariant) {
    return new java.io.File(new java.io.File(new java.io.File(proxy.getRootFolder(), "gen"), buildVariant), "deploy").getPath();
  }

  public com.sap.tc.complib.DevelopmentComponent getDevelopmentComponent(boolean arg0) throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.InvalidDefinitionException {
    return proxy.getComponent();
  }

  /** Null: the DC was never synced from a repository (so too getSyncedFromInfo, getSynchedBuildNumber). */
  public String getLastSyncInfo() {
    return null;
  }

  public String getName() {
    return proxy.getName();
  }

  public com.sap.tc.devconf.DCNodeSyncMode getNodeSyncMode() {
    return DCNodeSyncMode.LOCAL_ONLY;
  }

  public com.sap.tc.devconf.DCNodeSyncState getNodeSyncState() {
    return DCNodeSyncState.INSTALLED;
  }

  public String getSyncedFromInfo() {
    return null;
  }

  public long getSynchedBuildNumber(String buildVariant) {
    return 0;
  }

  public String getVendor() {
    return proxy.getVendor();
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFolder getVfsComponentRootFolder() throws com.sap.tc.devconf.RepositoryAccessException {
    return new com.tssap.dtr.client.lib.vfs.LocalVfsFile(new java.io.File(proxy.getRootFolder()));
  }

  /** The DC lives in a folder of this machine only: no repository holds a source state of it, nothing was synced. */
  public boolean hasSourceState() {
    return false;
  }

  public boolean isAvailableAsSource() {
    return true;
  }

  public boolean isAvailableInactive() {
    return false;
  }

  public boolean isBroken() {
    return proxy.isBroken();
  }

  public boolean isDirty() {
    return proxy.isDirty();
  }

  /** Its sources are on this machine (local only source), it is not a component installed as an archive. */
  public boolean isInstalledLocally() {
    return false;
  }

  public boolean isLocalOnly() {
    return true;
  }

  public boolean isLocalOnlySource() {
    return true;
  }

  public boolean isSynched() {
    return false;
  }

  public boolean isSynchedAsActiveSource() {
    return false;
  }

  public boolean isSynchedAsArchives() {
    return false;
  }

  public boolean isSynchedAsInActiveSource() {
    return false;
  }

  public boolean isSynchedAsModifiableSource() {
    return false;
  }

  public boolean isSynchedAsSource() {
    return false;
  }

  /** The DCs of its configuration that this one uses directly (see LocalDevelopmentConfiguration.usedNodes). */
  public com.sap.tc.devconf.IDCNodeResult listUsedDCs(com.sap.tc.devconf.DCUsageFilter usageFilter, boolean arg1) throws com.sap.tc.devconf.DevConfigException {
    if (proxy.getDevelopmentConfiguration() != null) {
      return ((LocalDevelopmentConfiguration) proxy.getDevelopmentConfiguration()).usedNodes(new IDevelopmentComponentNode[] {this}, false);
    }
    throw new DevConfigException("the DCs used by " + getVendor() + "/" + getName() + " are found in a development configuration; it belongs to none on this machine");
  }

  public com.sap.tc.devconf.IDCNodeResult listUsedInfrastructureDCs() throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds the infrastructure DCs used by " + getVendor() + "/" + getName());
  }

  /** Nothing to refresh: the node reads its DC's folder on every request. */
  public void refresh() {
  }

  public void resync(boolean arg0) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds " + getVendor() + "/" + getName());
  }

  public void syncAsArchives(String buildVariant, boolean force) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds the archives of " + getVendor() + "/" + getName());
  }

  public Object syncAsArchivesFromCache(String buildVariant, boolean force, java.io.File cacheLocation, com.sap.tc.devconf.ISyncContext syncContext) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds the archives of " + getVendor() + "/" + getName());
  }

  public void syncAsSources(boolean arg0) throws com.sap.tc.devconf.SyncException {
    throw new SyncException("no repository on this machine holds " + getVendor() + "/" + getName());
  }

  public void unsync() throws com.sap.tc.devconf.SyncException {
    throw new SyncException(getVendor() + "/" + getName() + " exists only on this machine and cannot be unsynchronized");
  }
}
