// Stand-in for the runtime repository's description of one end of a relation between object types.
package com.sap.tc.webdynpro.repository.info;

import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;

public class RepositoryObjectRelationRoleInfo implements ICMIRelationRoleInfo {
  private final String name;
  private final RepositoryModelClassInfo modelClassInfo;
  private final CMICardinality cardinality;
  private final boolean aggregation;
  private final boolean readOnly;
  private final boolean navigable;
  RepositoryObjectRelationRoleInfo otherRole;

  RepositoryObjectRelationRoleInfo(String name, RepositoryModelClassInfo modelClassInfo, CMICardinality cardinality, boolean aggregation, boolean readOnly, boolean navigable) {
    this.name = name;
    this.modelClassInfo = modelClassInfo;
    this.cardinality = cardinality;
    this.aggregation = aggregation;
    this.readOnly = readOnly;
    this.navigable = navigable;
  }

  public String getName() {
    return name;
  }

  public ICMIModelClassInfo getModelClassInfo() {
    return modelClassInfo;
  }

  public ICMIRelationRoleInfo getOtherRoleInfo() {
    return otherRole;
  }

  public CMICardinality getCardinality() {
    return cardinality;
  }

  public boolean isAggregation() {
    return aggregation;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public boolean isNavigable() {
    return navigable;
  }

  public String toString() {
    return otherRole.modelClassInfo.getName() + "." + name;
  }
}
