// Stand-in for the CMI description of one end of a relation between model classes.
package com.sap.tc.cmi.metadata;

public interface ICMIRelationRoleInfo {
  String getName();

  /** The class at this end of the relation. */
  ICMIModelClassInfo getModelClassInfo();

  ICMIRelationRoleInfo getOtherRoleInfo();

  CMICardinality getCardinality();

  boolean isAggregation();

  boolean isReadOnly();

  boolean isNavigable();
}
