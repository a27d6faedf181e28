// Stand-in for the Web Dynpro runtime's model annotations (a server product, not rebuilt): what the generated model
// interfaces are annotated with, as plain declarations.
package com.sap.tc.webdynpro.repository.info.gci;

import com.sap.tc.cmi.metadata.CMICardinality;

/** A relation between two model classes: its roles A and B. */
public @interface GciRelationInfo {
  Class classA();

  String roleNameA();

  CMICardinality cardinalityA();

  boolean isAggregationA() default false;

  boolean isNavigableA() default false;

  Class classB();

  String roleNameB();

  CMICardinality cardinalityB();

  boolean isAggregationB() default false;

  boolean isNavigableB() default false;
}
