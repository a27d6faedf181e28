// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): what the generated model
// class interfaces are annotated with, as plain declarations.
package com.sap.tc.webdynpro.repository.info.gci;

/** A property of a model class: its name and the URL of its data type. */
public @interface GciPropertyInfo {
  String name();

  String type();

  boolean readOnly() default false;

  GciMetaAttributeInfo[] metaAttributes() default {};
}
