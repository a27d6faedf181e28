// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): what the generated model
// interfaces are annotated with, as plain declarations.
package com.sap.tc.webdynpro.repository.info.gci;

/** The model classes and relations of a generated model interface. */
public @interface GciModelInfo {
  Class[] modelClasses();

  GciRelationInfo[] relations();
}
