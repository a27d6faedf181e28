// Stand-in for the runtime repository's identification of a versionable (main) repository object.
package com.sap.tc.webdynpro.repository.fpi;

public interface IVmoInstanceInfo {
  String getQualifiedName();

  String getTypeName();
}
