/*
 * Wraps one model relation as seen from a chosen source model class and decides which of the
 * relation's two roles is the source and which is the target. From those roles it derives a cached
 * direction code, a direction label from TextPoolCMI, and display strings made of a role name plus
 * its cardinality. Role resolution is recomputed on every call and throws MMServiceException
 * unless the relation has exactly two roles. Instances sort by relation name, but they are equal
 * only when both the relation and the source class match.
 */
package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.Messages;
import com.sap.ide.mmservices.cmi.internal.TextPoolCMI;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Abstraction of a single "relation" for models.
 */
public class ModelRelationInfo implements Comparable {

    /**
     * These codes differ from TextPoolCMI's label ids, and getDirectionLabel translates between
     * the two.
     */
    public final static int DIRECTION_UNKNOWN = 0;
    public final static int DIRECTION_OUTGOING = 1;
    public final static int DIRECTION_INCOMING = 2;
    public final static int DIRECTION_BIDIRECTIONAL = 3;

    private ModelRelation mModelRelation;
    private ModelClass mSource;
    /**
     * -1 means the direction is not yet computed; getDirection stores its first result here, so
     * later changes to role navigability are not picked up.
     */
    private int mDirection = -1;

    public ModelRelationInfo(ModelRelation modelRelation, ModelClass source) {
        mModelRelation = modelRelation;
        mSource = source;
    }

    /**
     * Returns the relation name.
     */
    public String getName() {
        return mModelRelation.getName();
    }

    /**
     * Returns the relation direction: Outgoing, Incoming, or Bidirectional. If both roles are navigable, direction is bidirectional;
     * else if navigable property of source role is false, direction is outgoing; else direction is incoming.
     */
    public int getDirection() {
        // UNKNOWN is set only when a resolved role is null; a relation without exactly two roles
        // throws from getSourceRole before reaching this check.
        if (mDirection == -1) {
            ModelRelationRole sourceRole = getSourceRole();
            ModelRelationRole targetRole = getTargetRole();

            if (sourceRole != null && targetRole != null) {
                if (sourceRole.getNavigable() && targetRole.getNavigable()) {
                    mDirection = DIRECTION_BIDIRECTIONAL;
                } else if (!sourceRole.getNavigable()) {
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

    /**
     * Returns the direction label.
     */
    public String getDirectionLabel() {
        // Any code not matched, including UNKNOWN, falls through to the unknown label.
        switch (getDirection()) {
        case DIRECTION_OUTGOING:
            return TextPoolCMI.getInstance().getText(TextPoolCMI.LABEL_MODEL_RELATION_DIRECTION_OUTGOING);
        case DIRECTION_INCOMING:
            return TextPoolCMI.getInstance().getText(TextPoolCMI.LABEL_MODEL_RELATION_DIRECTION_INCOMING);
        case DIRECTION_BIDIRECTIONAL:
            return TextPoolCMI.getInstance().getText(TextPoolCMI.LABEL_MODEL_RELATION_DIRECTION_BIDIRECTIONAL);
        default:
            return TextPoolCMI.getInstance().getText(TextPoolCMI.LABEL_MODEL_RELATION_DIRECTION_UNKNOWN);
        }
    }

    /**
     * returns the role name + cardinality of the source model class
     */
    public String getSourceRoleInfo() {
        ModelRelationRole sourceRole = getSourceRole();
        if (sourceRole != null) {
            // For example, a role named items with cardinality _0_N yields "items (0..n)".
            return sourceRole.getName() + getCardinality(sourceRole);
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * returns the target role name + cardinality.
     */
    public String getTargetRoleInfo() {
        ModelRelationRole targetRole = getTargetRole();
        if (targetRole != null) {
            return targetRole.getName() + getCardinality(targetRole);
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * returns the target model class name.
     */
    public String getTargetClassName() {
        ModelRelationRole targetRole = getTargetRole();
        // Both the role and its class are checked, so a role without a class yields an empty name.
        if (targetRole != null && targetRole.getModelClass() != null) {
            return targetRole.getModelClass().getName();
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * returns the source model class.
     */
    public ModelClass getSourceModelClass() {
        return mSource;
    }

    /**
     * returns the target model class.
     */
    public ModelClass getTargetModelClass() {
        ModelRelationRole targetRole = getTargetRole();
        if (targetRole != null) {
            return targetRole.getModelClass();
        }
        return null;
    }

    /**
     * returns the attached relation.
     */
    public ModelRelation getModelRelation() {
        return mModelRelation;
    }

    public int compareTo(Object obj) {
        // Null or foreign arguments return -1. Two infos that share a relation name but have
        // different sources compare as 0, even though equals returns false for them.
        if (obj != null && obj instanceof ModelRelationInfo) {
            return mModelRelation.getName().compareTo(((ModelRelationInfo)obj).getName());
        }
        return -1;
    }

    public String toString() {
        return mModelRelation.getName();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ModelRelationInfo)) {
            return false;
        }

        // The same relation viewed from each of its ends gives two unequal infos, because the
        // source class is part of equality.
        return mModelRelation.equals(((ModelRelationInfo)obj).getModelRelation()) && mSource.equals(((ModelRelationInfo)obj).getSourceModelClass());
    }
    
    public int hashCode() {
        // Sums the same two fields that equals compares, so equal instances get equal hash codes.
        return mModelRelation.hashCode() + mSource.hashCode();
    }

    public ModelRelationRole getSourceRole() {
        ModelRelationRole[] roles = mModelRelation.getModelRelationRoles();

        if (roles.length == 2) {
            // roles[0] is the source when only it belongs to mSource. It is also the source in a
            // self-relation where both roles belong to mSource and roles[1] is navigable.
            // Otherwise, including when mSource owns neither role, roles[1] is the source.
            // Example: in a self-relation whose roles[1] is not navigable, the source is roles[1].
            if ((mSource.equals(roles[0].getModelClass()) && !mSource.equals(roles[1].getModelClass()))
                    || (mSource.equals(roles[0].getModelClass()) && mSource.equals(roles[1].getModelClass()) && roles[1].getNavigable())) {
                return roles[0];
            } else {
                return roles[1];
            }
        } else {
            throw new MMServiceException(getClass(), "getSourceRole", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelRelationInfo.InvalidInputForModelRelation_XMSG") + mModelRelation.getName(), null); //$NON-NLS-1$
        }
    }

    public ModelRelationRole getTargetRole() {
        ModelRelationRole[] roles = mModelRelation.getModelRelationRoles();

        if (roles.length == 2) {
            // Uses exactly the same test as getSourceRole, so the target is always the other of
            // the two roles.
            if ((mSource.equals(roles[0].getModelClass()) && !mSource.equals(roles[1].getModelClass()))
                    || (mSource.equals(roles[0].getModelClass()) && mSource.equals(roles[1].getModelClass()) && roles[1].getNavigable())) {
                return roles[1];
            } else {
                return roles[0];
            }
        } else {
            throw new MMServiceException(getClass(), "getTargetRole", //$NON-NLS-1$
                    Messages.getString("CMIServices.ModelRelationInfo.InvalidInputForModelRelation_XMSG") + mModelRelation.getName(), null); //$NON-NLS-1$
        }
    }

    public String getCardinality(ModelRelationRole role) {
        CardinalityEnum cardinality = role.getCardinality();
        // Any cardinality other than the four listed is shown as " (None)".
        if (cardinality.equals(CardinalityEnum._0_1))
            return " (0..1)"; //$NON-NLS-1$
        else if (cardinality.equals(CardinalityEnum._1_1))
            return " (1..1)"; //$NON-NLS-1$
        else if (cardinality.equals(CardinalityEnum._0_N))
            return " (0..n)"; //$NON-NLS-1$
        else if (cardinality.equals(CardinalityEnum._1_N))
            return " (1..n)"; //$NON-NLS-1$
        else
            return " (None)"; //$NON-NLS-1$
    }
}
