// Stand-in for the runtime repository's description of a repository object type: its attributes,
// relation roles and super type.
package com.sap.tc.webdynpro.repository.info;

import com.sap.tc.cmi.metadata.ICMIPropertyInfo;
import com.sap.tc.cmi.metadata.ICMIRelationRoleInfo;
import com.sap.tc.webdynpro.repository.api.IWDRepositoryModelClassInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepositoryModelClassInfo implements IWDRepositoryModelClassInfo {
  private final String name;
  private final boolean versionable;
  private final boolean layerable;
  private final Map<String, RepositoryPropertyInfo> properties = new LinkedHashMap<String, RepositoryPropertyInfo>();
  /** Roles reached from this type, by name. */
  final Map<String, RepositoryObjectRelationRoleInfo> targetRoles = new LinkedHashMap<String, RepositoryObjectRelationRoleInfo>();
  /** Roles whose near end is this type. */
  final List<RepositoryObjectRelationRoleInfo> sourceRoles = new ArrayList<RepositoryObjectRelationRoleInfo>();
  RepositoryInfo modelInfo;
  String superClassName;

  public RepositoryModelClassInfo(String uniqueClassName, boolean isVersionable, boolean isLayerable) {
    this.name = uniqueClassName;
    this.versionable = isVersionable;
    this.layerable = isLayerable;
  }

  public String getName() {
    return name;
  }

  public boolean isMRO() {
    return versionable;
  }

  public boolean isLayerable() {
    return layerable;
  }

  public RepositoryInfo getModelInfo() {
    return modelInfo;
  }

  public RepositoryModelClassInfo getSuperClass() {
    return superClassName == null || getModelInfo() == null ? null : (RepositoryModelClassInfo) getModelInfo().getModelClassInfo(superClassName);
  }

  protected void registerAttributeInfo(String attributeName, String typeName, boolean isReadOnly) {
    properties.put(attributeName, new RepositoryPropertyInfo(attributeName, typeName, isReadOnly));
  }

  public ICMIPropertyInfo getPropertyInfo(String attributeName) {
    RepositoryPropertyInfo info = properties.get(attributeName);
    if (info == null && getSuperClass() != null) {
      return getSuperClass().getPropertyInfo(attributeName);
    }
    return info;
  }

  /** All attributes, those of the super types first. */
  public Collection getPropertyInfos() {
    Map<String, ICMIPropertyInfo> all = new LinkedHashMap<String, ICMIPropertyInfo>();
    if (getSuperClass() != null) {
      for (Object o : getSuperClass().getPropertyInfos()) {
        all.put(((ICMIPropertyInfo) o).getName(), (ICMIPropertyInfo) o);
      }
    }
    all.putAll(properties);
    return all.values();
  }

  public ICMIRelationRoleInfo getTargetRoleInfo(String roleName) {
    RepositoryObjectRelationRoleInfo role = targetRoles.get(roleName);
    if (role == null && getSuperClass() != null) {
      return getSuperClass().getTargetRoleInfo(roleName);
    }
    return role;
  }

  /** All roles reached from this type, those of the super types first. */
  public Collection getTargetRoleInfos() {
    Map<String, ICMIRelationRoleInfo> all = new LinkedHashMap<String, ICMIRelationRoleInfo>();
    if (getSuperClass() != null) {
      for (Object o : getSuperClass().getTargetRoleInfos()) {
        all.put(((ICMIRelationRoleInfo) o).getName(), (ICMIRelationRoleInfo) o);
      }
    }
    all.putAll(targetRoles);
    return all.values();
  }

  public Collection getSourceRoleInfos() {
    List<ICMIRelationRoleInfo> all = new ArrayList<ICMIRelationRoleInfo>();
    if (getSuperClass() != null) {
      all.addAll(getSuperClass().getSourceRoleInfos());
    }
    all.addAll(sourceRoles);
    return all;
  }

  public String toString() {
    return name;
  }
}
