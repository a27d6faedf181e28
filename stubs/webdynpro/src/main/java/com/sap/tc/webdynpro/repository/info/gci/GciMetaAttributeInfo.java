// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): what the generated model
// class interfaces are annotated with, as plain declarations.
package com.sap.tc.webdynpro.repository.info.gci;

/** A meta attribute of a model class property, with its default value. */
public @interface GciMetaAttributeInfo {
  String name();

  String defaultValue();

  boolean isTranslatable() default false;
}
