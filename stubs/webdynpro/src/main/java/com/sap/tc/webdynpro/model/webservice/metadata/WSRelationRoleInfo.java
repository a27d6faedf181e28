// Stand-in for the adaptive web-service model runtime's description of one end of a relation: the
// element through which a structure holds another one.
package com.sap.tc.webdynpro.model.webservice.metadata;

import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;

import javax.xml.namespace.QName;

public class WSRelationRoleInfo implements ICMIRelationRoleInfo {
  private final QName qName;
  private final WSModelClassInfo modelClassInfo;
  private final CMICardinality cardinality;
  private final boolean aggregation;
  private final boolean navigable;
  WSRelationRoleInfo otherRole;

  WSRelationRoleInfo(QName qName, WSModelClassInfo modelClassInfo, CMICardinality cardinality, boolean aggregation, boolean navigable) {
    this.qName = qName;
    this.modelClassInfo = modelClassInfo;
    this.cardinality = cardinality;
    this.aggregation = aggregation;
    this.navigable = navigable;
  }

  public String getName() {
    return qName.getLocalPart();
  }

  public QName getQName() {
    return qName;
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
    return false; // true: the types of a web service carry no read-only marks
  }

  public boolean isNavigable() {
    return navigable;
  }
}
