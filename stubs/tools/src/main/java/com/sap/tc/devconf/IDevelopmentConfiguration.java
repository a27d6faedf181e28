/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDevelopmentConfiguration {

  Object checkCreateComponentConditions(String arg0, String arg1, String arg2, String arg3, String arg4);

  Object checkCreateLocalComponentConditions(String arg0, String arg1, String arg2, String arg3, String arg4);

  com.sap.tc.devconf.IDCProxy createComponent(String arg0, String arg1, String arg2, String arg3, String arg4, com.tssap.dtr.client.lib.vfs.IVfsActivity arg5) throws com.sap.tc.complib.namecheck.NameCheckException, com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException, com.sap.tc.devconf.CheckoutException;

  com.sap.tc.devconf.IDCProxy createLocalComponent(String arg0, String arg1, String arg2, String arg3, String arg4) throws com.sap.tc.complib.namecheck.NameCheckException, com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException;

  java.io.File getBuildLogFile(Object arg0, String arg1, String arg2, String arg3);

  com.sap.tc.devconf.IDCProxy[] getBuildOrderOfDCsAvailableAsSource(boolean arg0) throws com.sap.tc.devconf.SyncException, com.sap.tc.devconf.DevConfigException;

  String getBuildServer();

  java.util.List getCompartmentNodes();

  com.sap.tc.complib.DevelopmentConfiguration getConfigurationData();

  String getConfigurationRootFolder();

  com.sap.tc.devconf.update.IConfigurationUpdater getConfigurationUpdater();

  com.sap.tc.devconf.IDCProxy getDCProxyLocally(Object arg0, String arg1, String arg2) throws com.sap.tc.devconf.DevConfigException;

  java.util.Set getDCVariantContexts(String arg0, String arg1, com.sap.tc.devconf.DCName[] arg2);

  com.tssap.dtr.client.lib.vfs.config.IClient getDTRClient() throws com.sap.tc.devconf.OfflineException;

  String getDefaultBuildVariant(String arg0) throws com.sap.tc.devconf.DevConfigException;

  com.sap.tc.devconf.IDcFileSystemLayout getDevelopmentComponentFileSystemLayout(String arg0, String arg1, String arg2);

  java.util.List getDevelopmentComponentNodes();

  String[] getRepositoryServerURLs();

  com.tssap.dtr.client.lib.vfs.IVfsWorkspace getWorkspaceOfCompartment(String arg0, boolean arg1) throws com.sap.tc.devconf.RepositoryAccessException, com.sap.tc.devconf.DevConfigException;

  Object goOffline() throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.FatalConfigurationUpdateException, com.sap.tc.devconf.update.ConfigurationUpdateException, com.sap.tc.devconf.DevConfigException;

  Object goOnline(com.sap.tc.devconf.ConnectionContext arg0) throws com.sap.tc.devconf.update.IllegalUpdateStateException, com.sap.tc.devconf.update.FatalConfigurationUpdateException, com.sap.tc.devconf.update.ConfigurationUpdateException, com.sap.tc.devconf.DevConfigException;

  boolean isInOfflineMode();

  boolean isLocalConfiguration();

  boolean isLoginRequired();

  boolean isWithBuildServer();

  com.sap.tc.devconf.IDCNodeResult listRecursivelyUsedNodes(com.sap.tc.devconf.IDevelopmentComponentNode[] arg0, com.sap.tc.devconf.DCUsageFilter arg1, boolean arg2);

  java.util.Set listUsedDCs(java.util.Set arg0, Object arg1) throws com.sap.tc.devconf.DevConfigException;

  java.util.List orderLocalDCsByDependencies(java.util.ArrayList arg0, boolean arg1, java.util.ArrayList arg2, com.sap.tc.devconf.DCUsageFilter arg3) throws com.sap.tc.devconf.DevConfigException;

  int pingBuildServer(int arg0, int arg1, com.sap.tc.devconf.ConnectionContext arg2);

  int pingBuildSpace(com.sap.tc.devconf.ConnectionContext arg0);

  int pingDTRServer(String arg0, int arg1, int arg2, com.sap.tc.devconf.ConnectionContext arg3);

  void refreshArchiveSyncState() throws com.sap.tc.devconf.SyncException;

  void refreshLocalDCsList() throws com.sap.tc.devconf.DevConfigException;

  void registerDevConfListener(com.sap.tc.devconf.DefaultDevConfListener arg0);

  void setDefaultBuildVariant(String arg0, String arg1) throws com.sap.tc.devconf.DevConfigException;

  void syncAsArchives(com.sap.tc.devconf.IDCVariantContext arg0, boolean arg1);

  com.sap.tc.devconf.ISyncContext syncAsArchivesFromCache(com.sap.tc.devconf.IDCVariantContext arg0, boolean arg1, java.io.File arg2, com.sap.tc.devconf.ISyncContext arg3) throws com.sap.tc.devconf.SyncException;

  com.sap.tc.devconf.IDCUnsyncResult unsync(com.sap.tc.devconf.IDevelopmentComponentNode[] arg0, com.sap.tc.devconf.DefaultDCOperationHandler arg1);
}
