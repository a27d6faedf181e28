/*
 * Presents one model relation from the side of a chosen model class, deciding which of the
 * relation's roles is the source end and which is the far end. The role choice in getSourceRole
 * and getTargetRole drives everything else: the direction, the role texts with cardinality
 * suffixes, and the target class. The direction is worked out once and cached. Instances sort by
 * relation name and are equal only when both the relation and the source class match.
 */
package com.sap.ide.webdynpro.service.modeleditor.modelclass;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

/**
 * Wraps a model relation as seen from one of its model classes, for presentation.
 * Models can have multiple relationships with one and the same model class.
 * As such, it contains information about the end at which the relationship
 * is displayed under the specified model class.
 */
public class ModelRelationInfo implements Comparable {

  public static final int DIRECTION_UNKNOWN = 0;
  public static final int DIRECTION_OUTGOING = 1;
  public static final int DIRECTION_INCOMING = 2;
  public static final int DIRECTION_BIDIRECTIONAL = 3;

  private ModelRelation mModelRelation;
  private ModelClass mSource;
  /**
   * Holds -1 until getDirection first runs; -1 matches none of the direction constants, so it
   * marks "not computed yet". Once set, the value is not recomputed if the roles change later.
   */
  private int mDirection = -1;

  public ModelRelationInfo(ModelRelation modelRelation, ModelClass source) {
    mModelRelation = modelRelation;
    mSource = source;
  }

  public String getName() {
    return mModelRelation.getName();
  }

  public int getDirection() {
    if (mDirection == -1) {
      ModelRelationRole sourceRole = getSourceRole();
      ModelRelationRole targetRole = getTargetRole();
      // The direction is UNKNOWN whenever either role could not be resolved.
      if (sourceRole != null && targetRole != null) {
        if (sourceRole.getNavigable() && targetRole.getNavigable()) {
          mDirection = DIRECTION_BIDIRECTIONAL;
        } else if (! sourceRole.getNavigable()) {
          mDirection = DIRECTION_OUTGOING;
        } else {
          mDirection = DIRECTION_INCOMING;
        }
      } else {
        mDirection = DIRECTION_UNKNOWN;
      }
    }
    return mDirection;
  }

  public String getDirectionLabel() {
    int direction = getDirection();
    // The default branch covers DIRECTION_UNKNOWN and any other value.
    switch (direction) {
    case DIRECTION_OUTGOING :
      return TextPool.getInstance().getText(427);
    case DIRECTION_INCOMING :
      return TextPool.getInstance().getText(428);
    case DIRECTION_BIDIRECTIONAL :
      return TextPool.getInstance().getText(429);
    default :
      return TextPool.getInstance().getText(426);
    }
  }

  public String getSourceRoleInfo() {
    ModelRelationRole sourceRole = getSourceRole();
    if (sourceRole != null) {
      // Joins the role name with the cardinality suffix, e.g. a role "orders" with _0_N gives
      // "orders (0..n)"; an unresolved role gives an empty string.
      return new StringBuffer().append(sourceRole.getName()).append(getCardinality(sourceRole)).toString();
    }
    return "";
  }

  public String getTargetRoleInfo() {
    ModelRelationRole targetRole = getTargetRole();
    if (targetRole != null) {
      return new StringBuffer().append(targetRole.getName()).append(getCardinality(targetRole)).toString();
    }
    return "";
  }

  public String getTargetClassName() {
    ModelRelationRole targetRole = getTargetRole();
    if (targetRole != null && targetRole.getModelClass() != null) {
      return targetRole.getModelClass().getName();
    }
    return "";
  }

  public ModelClass getSourceModelClass() {
    return mSource;
  }

  public ModelClass getTargetModelClass() {
    ModelRelationRole targetRole = getTargetRole();
    return (targetRole != null) ? targetRole.getModelClass() : null;
  }

  public ModelRelation getModelRelation() {
    return mModelRelation;
  }

  /**
   * Orders instances by relation name; null or any other type always compares as smaller (-1).
   */
  public int compareTo(Object o) {
    return (o != null) && (o instanceof ModelRelationInfo) ? mModelRelation.getName().compareTo(((ModelRelationInfo) o).getName()) : -1;
  }

  public String toString() {
    return mModelRelation.getName();
  }

  public boolean equals(Object obj) {
    // Two instances for the same relation but different source classes are not equal.
    return (obj != null) && (obj instanceof ModelRelationInfo)
             ? mModelRelation.equals(((ModelRelationInfo) obj).getModelRelation()) && mSource.equals(((ModelRelationInfo) obj).getSourceModelClass())
             : false;
  }

  public int hashCode() {
    // Hashes only the relation, which stays consistent with equals because equal instances share
    // the relation.
    return mModelRelation.hashCode();
  }

  public ModelRelationRole getSourceRole() {
    ModelRelationRole[] roles = mModelRelation.getModelRelationRoles();
    // With two roles, roles[0] is the source when it alone belongs to mSource. For a self-relation
    // where both roles belong to mSource, roles[0] is chosen if roles[1] is navigable, otherwise
    // roles[1]. In every other case roles[1] is the source.
    if (roles.length == 2) {
      if (mSource.equals(roles[0].getModelClass()) && ! mSource.equals(roles[1].getModelClass())
         || (mSource.equals(roles[0].getModelClass()) && mSource.equals(roles[1].getModelClass()) && roles[1].getNavigable())) {
        return roles[0];
      } else {
        return roles[1];
      }
    } else {
      // Reports any role count other than two, then still tries the single-role case below.
      ServiceModelEditorPlugin.internalError(
          getClass(),
          "getSourceRole",
          new StringBuffer().append("Invalid metadata for model relation ").append(mModelRelation.getName()).toString(),
          null,
          true);
    }
    // A lone role counts as the source only when it belongs to mSource; otherwise the result is
    // null.
    if (roles.length == 1 && mSource.equals(roles[0].getModelClass())) {
      return roles[0];
    }
    return null;
  }

  public ModelRelationRole getTargetRole() {
    ModelRelationRole[] roles = mModelRelation.getModelRelationRoles();
    // Uses the same test as getSourceRole but returns the opposite role, so source and target
    // always differ when there are two roles.
    if (roles.length == 2) {
      if (mSource.equals(roles[0].getModelClass()) && ! mSource.equals(roles[1].getModelClass())
        || (mSource.equals(roles[0].getModelClass()) && mSource.equals(roles[1].getModelClass()) && roles[1].getNavigable())) {
        return roles[1];
      } else {
        return roles[0];
      }
    } else {
      ServiceModelEditorPlugin.internalError(
          getClass(), 
          "getTargetRole", 
          new StringBuffer().append("Invalid metadata for model relation ").append(mModelRelation.getName()).toString(), 
          null, 
          true);
    }
    // A lone role counts as the target only when it does not belong to mSource.
    if (roles.length == 1 && !mSource.equals(roles[0].getModelClass())) {
      return roles[0];
    }
    return null;
  }

  /**
   * Maps the four known cardinalities to a display suffix; any other value gives " (None)".
   */
  public String getCardinality(ModelRelationRole role) {
    CardinalityEnum cardinality = role.getCardinality();
    if (cardinality.equals(CardinalityEnum._0_1)) {
      return " (0..1)";
    } else if (cardinality.equals(CardinalityEnum._1_1)) {
      return " (1..1)";
    } else if (cardinality.equals(CardinalityEnum._0_N)) {
      return " (0..n)";
    } else if (cardinality.equals(CardinalityEnum._1_N)) {
      return " (1..n)";
    }
    return " (None)";
  }

}
