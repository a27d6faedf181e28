/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf): a software
 * component of a configuration of this machine; its DCs are the folders below
 * <configuration root>/<compartment name>. The same node serves as active and inactive state.
 */
package com.sap.tc.devconf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalCompartmentNode implements ICompartmentNode, ISoftwareComponentNode {
  private final LocalDevelopmentConfiguration configuration;
  private final com.sap.tc.complib.Compartment compartment;

  public LocalCompartmentNode(LocalDevelopmentConfiguration configuration, com.sap.tc.complib.Compartment compartment) {
    this.configuration = configuration;
    this.compartment = compartment;
  }

  public com.sap.tc.devconf.ISoftwareComponentNode getActiveSCNode() {
    return this;
  }

  public com.sap.tc.complib.Compartment getCompartment() {
    return compartment;
  }

  public com.sap.tc.devconf.IDevelopmentConfiguration getConfiguration() {
    return configuration;
  }

  public com.sap.tc.devconf.ISoftwareComponentNode getInactiveSCNode() {
    return this;
  }

  public String getSCName() {
    return compartment.getScName();
  }

  public String getSCVendor() {
    return compartment.getScVendor();
  }

  /** Archives are synced from a build server; none were, so none are outdated. */
  public java.util.List listOutdatedSynchedArchives(String buildVariant) throws com.sap.tc.devconf.SyncException {
    return new ArrayList();
  }

  /** True: a local compartment is no software component delivered read-only from elsewhere. */
  public boolean modificationAllowed() {
    return true;
  }

  /** Nothing to refresh: no archives were synced from a build server. */
  public void refreshArchiveSyncState(Object arg0) throws com.sap.tc.devconf.SyncException {
  }

  /** The DC nodes of this compartment, read from its folder. */
  public java.util.List getChildren() {
    List result = new ArrayList();
    for (Iterator it = configuration.getDevelopmentComponentNodes().iterator(); it.hasNext();) {
      IDevelopmentComponentNode node = (IDevelopmentComponentNode) it.next();
      if (compartment.getName().equals(node.getCompartmentName())) {
        result.add(node);
      }
    }
    return result;
  }

  /** The children are read from disk on every request. */
  public void refresh() {
  }
}
