// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): what the generated model
// class interfaces are annotated with, as plain declarations.
package com.sap.tc.webdynpro.repository.info.gci;

/** The model, super class, kind and properties of a generated model class interface. */
public @interface GciModelClassInfo {
  Class model();

  Class superClass() default Object.class;

  boolean isVMO() default false;

  boolean isAbstract() default false;

  GciPropertyInfo[] properties() default {};
}
