/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDevelopmentConfiguration {

  Object checkCreateComponentConditions(String compartmentName, String vendor, String name, String parentVendor, String parentName);

  Object checkCreateLocalComponentConditions(String compartmentName, String vendor, String name, String parentVendor, String parentName);

  com.sap.tc.devconf.IDCProxy createComponent(String compartmentName, String vendor, String name, String parentVendor, String parentName, com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.sap.tc.complib.namecheck.NameCheckException, com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException, com.sap.tc.devconf.CheckoutException;

  com.sap.tc.devconf.IDCProxy createLocalComponent(String compartmentName, String vendor, String name, String parentVendor, String parentName) throws com.sap.tc.complib.namecheck.NameCheckException, com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException;

  java.io.File getBuildLogFile(Object compartmentName, String vendor, String name, String buildVariant);

  com.sap.tc.devconf.IDCProxy[] getBuildOrderOfDCsAvailableAsSource(boolean arg0) throws com.sap.tc.devconf.SyncException, com.sap.tc.devconf.DevConfigException;

  String getBuildServer();

  java.util.List getCompartmentNodes();

  com.sap.tc.complib.DevelopmentConfiguration getConfigurationData();

  String getConfigurationRootFolder();

  com.sap.tc.devconf.update.IConfigurationUpdater getConfigurationUpdater();

  com.sap.tc.devconf.IDCProxy getDCProxyLocally(Object compartment, String vendor, String name) throws com.sap.tc.devconf.DevConfigException;

  java.util.Set getDCVariantContexts(String compartmentName, String buildVariant, com.sap.tc.devconf.DCName[] dcNames);

  com.tssap.dtr.client.lib.vfs.config.IClient getDTRClient() throws com.sap.tc.devconf.OfflineException;

  String getDefaultBuildVariant(String compartmentName) throws com.sap.tc.devconf.DevConfigException;

  com.sap.tc.devconf.IDcFileSystemLayout getDevelopmentComponentFileSystemLayout(String compartmentName, String vendor, String name);

  java.util.List getDevelopmentComponentNodes();

  String[] getRepositoryServerURLs();

  com.tssap.dtr.client.lib.vfs.IVfsWorkspace getWorkspaceOfCompartment(String compartmentName, boolean active) throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.DevConfigException;

  Object goOffline() throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.FatalConfigurationUpdateException, com.sap.tc.devconf.update.ConfigurationUpdateException, com.sap.tc.devconf.DevConfigException;

  Object goOnline(com.sap.tc.devconf.ConnectionContext context) throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.FatalConfigurationUpdateException, com.sap.tc.devconf.update.ConfigurationUpdateException, com.sap.tc.devconf.DevConfigException;

  boolean isInOfflineMode();

  boolean isLocalConfiguration();

  boolean isLoginRequired();

  boolean isWithBuildServer();

  com.sap.tc.devconf.IDCNodeResult listRecursivelyUsedNodes(com.sap.tc.devconf.IDevelopmentComponentNode[] startNodes, com.sap.tc.devconf.DCUsageFilter usageFilter, boolean arg2);

  java.util.Set listUsedDCs(java.util.Set startNodes, Object foundHandler) throws com.sap.tc.devconf.DevConfigException;

  java.util.List orderLocalDCsByDependencies(java.util.ArrayList dcNodes, boolean arg1, java.util.ArrayList exceptions, com.sap.tc.devconf.DCUsageFilter usageFilter) throws com.sap.tc.devconf.DevConfigException;

  int pingBuildServer(int retries, int timeout, com.sap.tc.devconf.ConnectionContext context);

  int pingBuildSpace(com.sap.tc.devconf.ConnectionContext context);

  int pingDTRServer(String serverUrl, int retries, int timeout, com.sap.tc.devconf.ConnectionContext context);

  void refreshArchiveSyncState() throws com.sap.tc.devconf.SyncException;

  void refreshLocalDCsList() throws com.sap.tc.devconf.DevConfigException;

  void registerDevConfListener(com.sap.tc.devconf.DefaultDevConfListener listener);

  void setDefaultBuildVariant(String compartmentName, String buildVariant) throws com.sap.tc.devconf.DevConfigException;

  void syncAsArchives(com.sap.tc.devconf.IDCVariantContext variantContext, boolean force);

  com.sap.tc.devconf.ISyncContext syncAsArchivesFromCache(com.sap.tc.devconf.IDCVariantContext variantContext, boolean force, java.io.File cacheLocation, com.sap.tc.devconf.ISyncContext syncContext) throws com.sap.tc.devconf.SyncException;

  com.sap.tc.devconf.IDCUnsyncResult unsync(com.sap.tc.devconf.IDevelopmentComponentNode[] nodes, com.sap.tc.devconf.DefaultDCOperationHandler operationHandler);
}
