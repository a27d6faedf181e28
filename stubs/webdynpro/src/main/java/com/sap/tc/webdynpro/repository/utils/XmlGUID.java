// Stand-in for the runtime repository's identifier of a repository object in its XML file.
package com.sap.tc.webdynpro.repository.utils;

public class XmlGUID {
  private final String id;

  public XmlGUID(String id) {
    this.id = id;
  }

  public String toString() {
    return id;
  }

  public boolean equals(Object o) {
    return o instanceof XmlGUID && ((XmlGUID) o).id.equals(id);
  }

  public int hashCode() {
    return id.hashCode();
  }
}
