// Stand-in for the runtime repository's description of one repository model: its object types and
// the relations between them. Names "model:type" are types of another model.
package com.sap.tc.webdynpro.repository.info;

import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepositoryInfo implements ICMIModelInfo {
  public static final String PROGMODEL = "com.sap.tc.webdynpro.progmodel.repository.IWDProgmodelRepository";

  private static RepositoryInfo progmodel;

  private final String name;
  private final Map<String, RepositoryModelClassInfo> classes = new LinkedHashMap<String, RepositoryModelClassInfo>();

  public RepositoryInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public ICMIModelClassInfo getModelClassInfo(String className) {
    int colon = className.indexOf(':');
    if (colon > 0) {
      String modelName = className.substring(0, colon);
      if (!modelName.equals(name)) {
        RepositoryInfo other = getModelInfo(modelName);
        return other == null ? null : other.getModelClassInfo(className.substring(colon + 1));
      }
      className = className.substring(colon + 1);
    }
    return classes.get(className);
  }

  public Collection getModelClassInfos() {
    return classes.values();
  }

  protected void registerModelClassInfo(RepositoryModelClassInfo info) {
    info.modelInfo = this;
    classes.put(info.getName(), info);
  }

  /**
   * Registers both ends of a relation; each end is the role under which the type of the other end
   * reaches it.
   */
  protected void registerRelationRoleInfos(String className1, String roleName1, CMICardinality cardinality1, boolean aggregation1, boolean readOnly1, boolean navigable1,
      String className2, String roleName2, CMICardinality cardinality2, boolean aggregation2, boolean readOnly2, boolean navigable2) {
    RepositoryModelClassInfo class1 = (RepositoryModelClassInfo) getModelClassInfo(className1);
    RepositoryModelClassInfo class2 = (RepositoryModelClassInfo) getModelClassInfo(className2);
    if (class1 == null || class2 == null) {
      throw new RepositoryRuntimeException("Unknown model class in relation {0}/{1}: {2}", new Object[] {roleName1, roleName2, class1 == null ? className1 : className2});
    }
    RepositoryObjectRelationRoleInfo role1 = new RepositoryObjectRelationRoleInfo(roleName1, class1, cardinality1, aggregation1, readOnly1, navigable1);
    RepositoryObjectRelationRoleInfo role2 = new RepositoryObjectRelationRoleInfo(roleName2, class2, cardinality2, aggregation2, readOnly2, navigable2);
    role1.otherRole = role2;
    role2.otherRole = role1;
    class1.sourceRoles.add(role1);
    class2.sourceRoles.add(role2);
    class2.targetRoles.put(roleName1, role1);
    class1.targetRoles.put(roleName2, role2);
  }

  /** The model info of another model; this stand-in knows the progmodel repository. */
  protected RepositoryInfo getModelInfo(String qualifiedName) {
    if (qualifiedName.equals(PROGMODEL)) {
      return getProgmodelInfo();
    }
    return null;
  }

  /**
   * The types of the Web Dynpro programming model repository. This stand-in holds no fixed schema:
   * a type is defined when the repository generator first writes an object of it.
   */
  public static synchronized RepositoryInfo getProgmodelInfo() {
    if (progmodel == null) {
      progmodel = new RepositoryInfo(PROGMODEL);
    }
    return progmodel;
  }

  /**
   * Returns the type of the given name, defining it (with the given super type and, for main
   * repository objects, the attributes "package" and "version") if it is not known yet.
   */
  public synchronized RepositoryModelClassInfo defineModelClassInfo(String className, String superClassName, boolean isMRO) {
    RepositoryModelClassInfo info = (RepositoryModelClassInfo) getModelClassInfo(className);
    if (info == null) {
      info = new RepositoryModelClassInfo(className, isMRO, false);
      info.superClassName = superClassName;
      if (isMRO) {
        info.registerAttributeInfo("package", "java:java.lang.String", false);
        info.registerAttributeInfo("version", "java:java.lang.Integer", false);
      }
      registerModelClassInfo(info);
    }
    return info;
  }

  /** Defines an attribute of a type, if the type does not have it yet. */
  public void defineAttributeInfo(RepositoryModelClassInfo info, String attributeName, String typeName) {
    if (info.getPropertyInfo(attributeName) == null) {
      info.registerAttributeInfo(attributeName, typeName, false);
    }
  }

  /** Defines a relation from one type to another, if the first type does not reach one under this name yet. */
  public void defineRelation(RepositoryModelClassInfo source, String roleName, RepositoryModelClassInfo target, CMICardinality cardinality, boolean aggregation) {
    if (source.getTargetRoleInfo(roleName) == null) {
      registerRelationRoleInfos(source.getName(), "sourceOf" + roleName + "In" + source.getName(), CMICardinality.ONE, aggregation, true, false,
          target.getName(), roleName, cardinality, false, true, true);
    }
  }

  public String toString() {
    return name;
  }
}
