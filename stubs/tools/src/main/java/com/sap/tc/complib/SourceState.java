/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 * The source state of a compartment in a repository (no local compartment has one: Compartment.getSourceState).
 */
package com.sap.tc.complib;
public class SourceState {
  private final String location;
  private final String inactiveLocation;
  private final Repository repository;
  private final boolean exportAllowed;

  SourceState(String location, String inactiveLocation, Repository repository, boolean exportAllowed) {
    this.location = location;
    this.inactiveLocation = inactiveLocation;
    this.repository = repository;
    this.exportAllowed = exportAllowed;
  }

  public String getInactiveLocation() {
    return inactiveLocation;
  }

  public String getLocation() {
    return location;
  }

  public com.sap.tc.complib.Repository getRepository() {
    return repository;
  }

  public boolean isExportAllowed() {
    return exportAllowed;
  }
}
