/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDCProxy {

  void addToSourceControl(com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.sap.tc.devconf.SyncException, com.sap.tc.devconf.CreateException, com.sap.tc.devconf.CheckoutException;

  void checkReferenceAllowed(String compartmentName, com.sap.tc.complib.DCReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException;

  void checkReferenceAllowed(String compartmentName, com.sap.tc.complib.PPReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException;

  void checkReferenceAllowed(com.sap.tc.complib.DCReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException;

  void checkReferenceAllowed(com.sap.tc.complib.PPReference reference) throws com.sap.tc.devconf.IllegalDependencyException, com.sap.tc.devconf.SyncException;

  com.sap.tc.complib.Compartment getCompartment();

  com.sap.tc.complib.DevelopmentComponent getComponent();

  com.tssap.dtr.client.lib.vfs.IVfsFile getComponentDefinitionVfsFile();

  com.sap.tc.devconf.DCNodeSyncMode getDCSyncMode();

  com.sap.tc.devconf.DCNodeSyncState getDCSyncState();

  com.sap.tc.devconf.IDevelopmentConfiguration getDevelopmentConfiguration();

  String getName();

  String getRootFolder();

  java.util.List getUsedCompilationPathList(String buildVariant);

  String getVendor();

  boolean isAnythingCheckedOut();

  boolean isBroken();

  boolean isDirty();

  boolean isInfrastructureComponent();

  boolean isLocalOnly();

  boolean isValidInstance();

  com.sap.tc.devconf.IDCProxy[] listDCProxiesForRecursiveMake() throws com.sap.tc.devconf.BuildException;

  com.sap.tc.devconf.IDevelopmentComponentRef[] listLocalAtBuildTimeUsersRecursively(boolean arg0) throws com.sap.tc.devconf.DevConfigException, com.sap.tc.devconf.SyncException;

  com.sap.tc.buildtool.IBuildResult make(String buildVariant, Object arg1, Object arg2) throws com.sap.tc.devconf.BuildException;

  void reloadPPDefinition(String ppName) throws com.sap.tc.complib.validate.ValidationException, com.sap.tc.devconf.DevConfigException;

  void removeLocalDC(boolean arg0) throws com.sap.tc.devconf.RemovalException, com.sap.tc.devconf.DevConfigException;

  void resync(boolean arg0) throws com.sap.tc.devconf.SyncException;

  void serializeDefinition() throws com.sap.tc.devconf.DevConfigException, com.sap.tc.devconf.CreateException, com.sap.tc.devconf.IllegalDependencyException;

  void serializePPDefinition(String ppName) throws com.sap.tc.devconf.DevConfigException;

  void syncUsedComponents(String buildVariant, boolean arg1) throws com.sap.tc.devconf.SyncException;

  com.sap.tc.devconf.IDevelopmentComponentNode toNode();
}
