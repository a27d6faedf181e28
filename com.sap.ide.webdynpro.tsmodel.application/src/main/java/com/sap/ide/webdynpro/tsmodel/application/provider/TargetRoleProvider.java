package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.StringEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.LinkProvider;
import com.tssap.selena.model.util.EmptyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.selena.model.util.enum_.ArrayEnumeration;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This is the link provider implementation for the target roles of model relations.
 *
 */
public class TargetRoleProvider extends GenericModelAware implements LinkProvider
{
    
    /**
     * Role name for the source.
     */
    public static final String SOURCE_ROLE = "Client"; 
    /**
     * Role name for the target.
     */
    public static final String TARGET_ROLE = "Supplier";  

    /**
     * The role names.
     */
    private static final String [] ROLES = new String [] {SOURCE_ROLE, TARGET_ROLE};

    /**
     * Determines whether the given aggregation provider can be applied to the given link.
     * 
     * @param link The link for the new aggregation.
     * @return <code>true</code> if the aggregation provider is applicable for the given link.    
     */
    public boolean isLinkProviderApplicable(Entity link) 
    {
        // Links are the target role nodes themselves. SOURCE_ROLE resolves to the opposite end's
        // class, and TARGET_ROLE resolves to this role's own class.
        return Utils.uniqueNameHasSubdomain(link, "TargetRole");
    }

    /**
     * Returns the participants of a given aggregation with respect to the given role.
     * 
     * @param link The aggregation.
     * @param role The role.
     * @return The participants specified by the aggregation for the given role.
     */
    public UniqueNameEnumeration participants(Entity link, String role)
    {
     
        ArrayList uniqueNameList = new ArrayList();
        
        ModelRelationRole targetRole = (ModelRelationRole) super.mDataSourceManager.getDevelopmentObject(((Element)link).getUniqueName());

        if (targetRole == null)
        {   
            // A name that no longer resolves is reported, and an empty enumeration is returned
            // rather than null.
            TsmodelWebDynproPlugin.internalError( this.getClass(), "participants", "targetRole == null", null, false) ;  //$NON-NLS-1$ //$NON-NLS-2$
            return EmptyEnumeration.getUniqueNameEnumeration();
        }
        
        // Each role yields at most one participant. An unknown role name yields an empty
        // enumeration.
        if (role.equals(SOURCE_ROLE))                
        {
            ModelRelationRole sourceRole = TargetRoleNodeProvider.getOppositeRole(targetRole);
            if (sourceRole != null)
            {
                ModelClass sourceClass = sourceRole.getModelClass();
                if (sourceClass != null)
                {
                    UniqueName uname = DataSourceManager.createUniqueName(sourceClass, "ModelClass");
                    uniqueNameList.add(uname);
                }
            }
        }
        else if (role.equals(TARGET_ROLE))
        {
            ModelClass targetClass = targetRole.getModelClass();
            if (targetClass != null)
            {
                UniqueName uname = DataSourceManager.createUniqueName(targetClass, "ModelClass");
                uniqueNameList.add(uname);
            }
        }
        return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(uniqueNameList));
    }

    /**
     * Returns the roles of the specified aggregation.
     * 
     * @param link The aggregation.
     * @return The roles of the link.
     */
    public StringEnumeration participantRoles(Entity link)
    {
        // The order is source first, then target. Each entry matches a branch in participants.
        return EnumerationConverter.toStringEnumeration(new ArrayEnumeration(TargetRoleProvider.ROLES));
    }

    /**
     * Sets the participant of a given role in a given link.
     * 
     * @param link The link.
     * @param role The given role.
     * @param oldParticipant The old participant.
     * @param newParticipant The new participant.
     */
    public void setParticipant(Entity link, String role, Element oldParticipant, Element newParticipant) 
    {
        /* Not supported */
    }

    /**
     * Sets the participant of a given role in a given link.
     *
     * @param link The link.
     * @param participant The participant.
     * @param oldRole The old role of a participant.
     * @param newRole The new role of a participant.
     */
    public void setParticipant(Entity link, Element participant,  String oldRole, String newRole) 
    {
        /* Not supported */
    }

    /**
     * Determines whether the participant of a given role in a given link can be changed.
     * 
     * @param link The link.
     * @param role The given role.
     * @param oldParticipant The old participant.
     * @param newParticipant The new participant.
     * @return <code>true</code> if the participant role of a given link can be set, otherwise <b>false</b>.
     */
    public boolean canSetParticipant(Entity link, String role, Element oldParticipant, Element newParticipant)
    {
        // Participants cannot be changed, so both setParticipant overloads are no-ops.
        return false;
    }

    /**
     * Determines whether the participant of a given role in a given link can be changed.
     * 
     * @param link The link.
     * @param participant The participant.
     * @param oldRole The old role of a participant.
     * @param newRole The new role of a participant.
     * @return <code>true</code> if the participant role of a given link can be set, otherwise <b>false</b>
     */
    public boolean canSetParticipant(Entity link, Element participant, String oldRole, String newRole)
    {
        return false;
    }
}
