// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): what the methods of the
// generated model and model class interfaces are annotated with, as plain declarations.
package com.sap.tc.webdynpro.repository.info.gci;

/** What a method of a generated interface does, on which member (property or role) or model class. */
public @interface GciMethodInfo {
  GciMethodTypeEnum type();

  String memberName() default "";

  Class memberClass() default Object.class;
}
