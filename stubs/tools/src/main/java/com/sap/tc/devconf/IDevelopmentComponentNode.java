/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDevelopmentComponentNode {

  boolean IsInactive();

  com.sap.tc.devconf.IDevelopmentComponentNode getBuildPlugin() throws com.sap.tc.devconf.DevConfigException;

  java.util.List getChildren() throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.InvalidDefinitionException;

  com.sap.tc.complib.Compartment getCompartment();

  String getCompartmentName();

  String getComponentRootFolder();

  com.sap.tc.devconf.IDevelopmentConfiguration getConfiguration();

  com.sap.tc.devconf.IDCProxy getDCProxy() throws com.sap.tc.devconf.DevConfigException;

  String getDeployableFolder(String buildVariant);

  com.sap.tc.complib.DevelopmentComponent getDevelopmentComponent(boolean arg0) throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.InvalidDefinitionException;

  String getLastSyncInfo();

  String getName();

  com.sap.tc.devconf.DCNodeSyncMode getNodeSyncMode();

  com.sap.tc.devconf.DCNodeSyncState getNodeSyncState();

  String getSyncedFromInfo();

  long getSynchedBuildNumber(String buildVariant);

  String getVendor();

  com.tssap.dtr.client.lib.vfs.IVfsFolder getVfsComponentRootFolder() throws com.sap.tc.devconf.RepositoryAccessException;

  boolean hasSourceState();

  boolean isAvailableAsSource();

  boolean isAvailableInactive();

  boolean isBroken();

  boolean isDirty();

  boolean isInstalledLocally();

  boolean isLocalOnly();

  boolean isLocalOnlySource();

  boolean isSynched();

  boolean isSynchedAsActiveSource();

  boolean isSynchedAsArchives();

  boolean isSynchedAsInActiveSource();

  boolean isSynchedAsModifiableSource();

  boolean isSynchedAsSource();

  com.sap.tc.devconf.IDCNodeResult listUsedDCs(com.sap.tc.devconf.DCUsageFilter usageFilter, boolean arg1) throws com.sap.tc.devconf.DevConfigException;

  com.sap.tc.devconf.IDCNodeResult listUsedInfrastructureDCs() throws com.sap.tc.devconf.SyncException;

  void refresh();

  void resync(boolean arg0) throws com.sap.tc.devconf.SyncException;

  void syncAsArchives(String buildVariant, boolean force) throws com.sap.tc.devconf.SyncException;

  Object syncAsArchivesFromCache(String buildVariant, boolean force, java.io.File cacheLocation, com.sap.tc.devconf.ISyncContext syncContext) throws com.sap.tc.devconf.SyncException;

  void syncAsSources(boolean arg0) throws com.sap.tc.devconf.SyncException;

  void unsync() throws com.sap.tc.devconf.SyncException;
}
