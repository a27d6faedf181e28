/*
 * Exposes data links to the model engine as links with two roles, "Client" for the link's source
 * and "Supplier" for its target. Each query resolves the link entity to its DataLink through the
 * data source manager inherited from DataLinkModelAware, using the entity's unique name as the
 * lookup key. Each participant object is then turned into a unique name by a helper chosen from
 * its runtime type.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider.datalink;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.StringEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.LinkProvider;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.selena.model.util.enum_.ArrayEnumeration;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/*
 *  Link provider for data links.
 */
public class DataLinkProvider extends DataLinkModelAware implements LinkProvider{

	final public static String SOURCE_ROLE = "Client";
	final public static String TARGET_ROLE = "Supplier";
	/**
	 * Order matters here: participantRoles reports the roles in this order, source first, then
	 * target.
	 */
	final public static String[] ROLES = {SOURCE_ROLE, TARGET_ROLE};

	/**
	 * @see LinkProvider#isLinkProviderApplicable(Entity)
	 */
	public boolean isLinkProviderApplicable(Entity link){
		return DataLinkUtils.linkHasValidSubdomain(link);
	}

	/**
	 * @see LinkProvider#participants(Entity, String)
	 */
	public UniqueNameEnumeration participants(Entity link, String role){
		// The list stays empty if the link is unknown, if its object for the role is missing, or
		// if the role is neither constant, so callers get an empty enumeration rather than null.
		List participantsList = new Vector();
		DataLink dataLink = super.mDataSourceManager.getDataLinkManager().findDataLink(((Element)link).getUniqueName());
		if (dataLink != null) {
			// The role is compared with == against the constants, so a caller gets participants
			// only when it passes these constant references back.
			if (role == SOURCE_ROLE) {
				DevelopmentObject sourceObject = dataLink.getSource();
				// A missing source is reported as an internal error, and nothing is added to the
				// list.
				if (sourceObject == null)
					TsmodelWebDynproPlugin.internalError(this.getClass(), 
												  "participants", 
												  "Data link has no source object", 
												  null, false);
				else if (sourceObject instanceof ComponentControllerUsage) {
					// A component controller usage gets a UIN from a dedicated helper instead of
					// one built from its own key and type.
					ComponentControllerUsage usage = (ComponentControllerUsage)sourceObject;
					participantsList.add(DataLinkUtils.createUINForComponentUsageController(super.mDataSourceManager, usage));
				}
				else {
					participantsList.add(super.mDataSourceManager.createUniqueName(sourceObject));
				}
			}
			else if (role == TARGET_ROLE){
				DevelopmentObject targetObject = dataLink.getTarget();
				if (targetObject == null)
					TsmodelWebDynproPlugin.internalError(this.getClass(), 
												  "participants", 
												  "Data link has no target object", 
												  null, false);
				else if (targetObject instanceof Model) {
					// A model target is named as a model usage, with the link's source as context;
					// if the helper returns null, the target is left out.
					UniqueName modelUsageUIN = 
						DataLinkUtils.createUINForModelUsage(super.mDataSourceManager, (Model)targetObject, dataLink.getSource()); 
					if (modelUsageUIN != null)
						participantsList.add(modelUsageUIN);
				}
				else if (targetObject instanceof ComponentControllerUsage) {
					ComponentControllerUsage usage = (ComponentControllerUsage)targetObject;
					participantsList.add(DataLinkUtils.createUINForComponentUsageController(super.mDataSourceManager, usage));
				}
				else if (targetObject instanceof ControllerUsage) {
					ControllerUsage usage = (ControllerUsage)targetObject;
					participantsList.add(DataLinkUtils.createUINForComponentUsageController(super.mDataSourceManager, usage));
				}
				else {
					participantsList.add(super.mDataSourceManager.createUniqueName(targetObject));
				}
			}
				
		}
		// The result holds at most one participant, because each branch adds a single name.
		return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(participantsList));
	}


	/**
	 * @see LinkProvider#participantRoles(Entity)
	 */
	public StringEnumeration participantRoles(Entity link){
		return EnumerationConverter.toStringEnumeration(new ArrayEnumeration(ROLES));
	}


	/**
	 * @see LinkProvider#canSetParticipant(Entity, String, Element, Element)
	 */
	public boolean canSetParticipant(Entity link, String role, Element oldParticipant, Element newParticipant){
		return true;
	}


	/**
	 * @see LinkProvider#setParticipant(Entity, String, Element, Element)
	 */
	public void setParticipant(Entity link, String role, Element oldParticipant, Element newParticipant){
		// The link is looked up again by the entity's unique name; an unknown link ends the call
		// quietly.
		DataLink dataLink = super.mDataSourceManager.getDataLinkManager().findDataLink(((Element)link).getUniqueName());
		if (dataLink == null)
			return;

		DevelopmentObject newObject = super.mDataSourceManager.getDevelopmentObject(
										newParticipant.getUniqueName());
		if (!DataLinkUtils.isValidParticipantObjectType(newObject)) {
			return;
		}
	}



	public boolean canSetParticipant(Entity link, Element participant, String oldRole, String newRole) {
		return true;
	}

	public void setParticipant(Entity link, Element participant, String oldRole, String newRole) {
	}


}
