// Stand-in for the adaptive web-service model runtime's description of a model class: a structure
// of the service's XML schema, named by its qualified name.
package com.sap.tc.webdynpro.model.webservice.metadata;

import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.cmi.metadata.ICMIPropertyInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class WSModelClassInfo implements ICMIModelClassInfo {
  private final WSModelInfo modelInfo;
  private final String name;
  private final QName qName;
  final Map<String, WSModelClassPropertyInfo> properties = new LinkedHashMap<String, WSModelClassPropertyInfo>();
  /** Roles whose near end is this class. */
  final List<WSRelationRoleInfo> sourceRoles = new ArrayList<WSRelationRoleInfo>();

  WSModelClassInfo(WSModelInfo modelInfo, String name, QName qName) {
    this.modelInfo = modelInfo;
    this.name = name;
    this.qName = qName;
  }

  public String getName() {
    return name;
  }

  public QName getQName() {
    return qName;
  }

  public ICMIModelInfo getModelInfo() {
    return modelInfo;
  }

  public ICMIPropertyInfo getPropertyInfo(String propertyName) {
    return properties.get(propertyName);
  }

  public Collection getPropertyInfos() {
    return properties.values();
  }

  public ICMIRelationRoleInfo getTargetRoleInfo(String roleName) {
    for (WSRelationRoleInfo role : sourceRoles) {
      if (role.getOtherRoleInfo().getName().equals(roleName)) {
        return role.getOtherRoleInfo();
      }
    }
    return null;
  }

  public Collection getSourceRoleInfos() {
    return sourceRoles;
  }

  public String toString() {
    return name;
  }
}
