/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface ICompartmentNode {

  com.sap.tc.devconf.ISoftwareComponentNode getActiveSCNode();

  com.sap.tc.complib.Compartment getCompartment();

  com.sap.tc.devconf.IDevelopmentConfiguration getConfiguration();

  com.sap.tc.devconf.ISoftwareComponentNode getInactiveSCNode();

  String getSCName();

  String getSCVendor();

  java.util.List listOutdatedSynchedArchives(String buildVariant) throws com.sap.tc.devconf.SyncException;

  boolean modificationAllowed();

  void refreshArchiveSyncState(Object arg0) throws com.sap.tc.devconf.SyncException;
}
