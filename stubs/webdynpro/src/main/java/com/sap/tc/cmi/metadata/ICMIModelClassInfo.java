// Stand-in for the CMI description of a model class: properties and relation roles.
package com.sap.tc.cmi.metadata;

import java.util.Collection;
import java.util.Iterator;

public interface ICMIModelClassInfo {
  String getName();

  ICMIModelInfo getModelInfo();

  ICMIPropertyInfo getPropertyInfo(String name);

  Collection getPropertyInfos();

  default Iterator iteratePropertyInfos() {
    return getPropertyInfos().iterator();
  }

  /** The role reached from this class under the given name. */
  ICMIRelationRoleInfo getTargetRoleInfo(String name);

  /** The roles whose source end is this class. */
  Collection getSourceRoleInfos();

  default Iterator iterateSourceRoleInfos() {
    return getSourceRoleInfos().iterator();
  }
}
