// Stand-in for the runtime repository's identifier of a versionable (main) repository object.
package com.sap.tc.webdynpro.repository.utils;

public class XmlVmoGuid extends XmlGUID {
  public XmlVmoGuid(String typeName, String qualifiedName) {
    super(typeName + ":" + qualifiedName);
  }
}
