package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;

/**
 * Tree node provider for a single model used by a component interface definition. Its unique name
 * is built from the definition and carries the model's key in its location, so one name identifies
 * the pair.
 */
public class CIDModelUsageNodeProvider extends GenericModelAware
implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

	public boolean canCreateUniqueName(
			com.tssap.selena.model.elements.Entity parent, String shapeType,
			com.tssap.selena.model.elements.Entity entityTemplate) {
		// not supported
		return false;
	}

	public com.tssap.selena.model.elements.UniqueName createUniqueName(
			com.tssap.selena.model.elements.Entity parent, String shapeType,
			com.tssap.selena.model.elements.Entity entityTemplate) {
		// not supported
		return null;
	}

	/**
	 * Names of other domains or subdomains are rejected before any lookup, so a foreign name never
	 * reaches the development object cast below.
	 */
	public boolean exists(UniqueName uniqueName) {
		// only CIDModelUsage names of the WebDynpro domain are checked further
		if (!uniqueName.getDomain().equals("WebDynpro")
				|| !uniqueName.getSubDomain().equals("CIDModelUsage"))
			return false;
		return CIDModelUsageExists(uniqueName);
	}

	/**
	 * Determines whether the component interface definition named by the given uniqueName
	 * still uses the model referenced by its location.
	 * 
	 * @param uniqueName
	 * @return <code>true</code> iff the model usage is still existing
	 */
	private boolean CIDModelUsageExists(UniqueName uniqueName) {
		// The unique name resolves to the owning definition, while its location holds the model
		// key. Both must still resolve, and the definition must still list the model, for the
		// usage to count as existing.
		ComponentInterfaceDefinition componentInterfaceDefinition = (ComponentInterfaceDefinition) mDataSourceManager.findDevelopmentObject(uniqueName);
		if (null == componentInterfaceDefinition)
			return false;
		Model model =  (Model) mDataSourceManager.findDevelopmentObject(uniqueName.getLocation());
		if (null == model)
			return false;
		// A model that still exists but is no longer used by the definition yields false, which
		// makes isDeleted report the node as gone.
		return componentInterfaceDefinition.hasUsedModel(model);
	}	

	public boolean isDeleteProviderApplicable(Element element) {
		if (element instanceof Entity)
			return exists(element.getUniqueName());
		return false;
	}

	/**
	 * Deletion is always offered here. delete itself silently does nothing when the definition or
	 * the model can no longer be found.
	 */
	public boolean canDelete(Element element) {
		return true;
	}

	public void delete(Element element) {
		// removes the model usage from the component interface definition
		CIDModelUsage modelUsage = getCIDModelUsage(mDataSourceManager, element);
		if (null == modelUsage)
			return;
		// The usage is removed first and only then committed. Without the commit the removal would
		// not reach the data source.
		ServiceWithUI.deleteModelUsage(modelUsage.getComponentInterfaceDefinition(), modelUsage.getModel());
		mDataSourceManager.commitChanges();
	}

	public boolean isDeleted(Element element) {
	    // the CIDModelUsage-Element
	    // has been deleted if it is not existing any longer
	    return !exists(element.getUniqueName());
	}

	//--------------------- ChildrenProvider ---------------------------------

	public boolean isChildrenProviderApplicable(Entity element) {
		// children of a CIDModelUsages folder
		return Utils.uniqueNameHasSubdomain(element,
				"CIDModelUsages");
	}

	/**
	 * The entity here is a CIDModelUsages folder, yet its unique name resolves directly to the
	 * definition. No null check is made, so the folder's definition must exist. A definition with
	 * no used models yields an empty enumeration.
	 */
	public UniqueNameEnumeration children(Entity entity) {
		com.tssap.selena.model.elements.UniqueName uniqueName = ((com.tssap.selena.model.elements.Element) entity)
			.getUniqueName();
			ComponentInterfaceDefinition componentInterfaceDefinition = (ComponentInterfaceDefinition)
					mDataSourceManager.getDevelopmentObject(uniqueName);
			java.util.ArrayList childUniqueNames = new java.util.ArrayList();
			Model[] models = componentInterfaceDefinition.getUsedModels();
			for (int i = 0; i < models.length; i++) {
				// The child name must be built the same way as in createCIDModelUsageUniqueName,
				// otherwise exists and getCIDModelUsage could not resolve the children again.
				com.tssap.selena.model.elements.UniqueName childUniqueName = 
					createCIDModelUsageUniqueName(componentInterfaceDefinition, models[i]);
				childUniqueNames.add(childUniqueName);
			}
			return EnumerationConverter
				.toUniqueNameEnumeration(Collections.enumeration(childUniqueNames));
	}

	//--------------------- ParentProvider ---------------------------------

	/**
	 * Returns the UniqueName of the CIDModelUsages folder the called upon Element is a part of.
	 */
	public UniqueName getParentUniqueName(Element element) {
		// does the element exist at all?
		if (exists(element.getUniqueName())) {
			// The usage's own unique name resolves to the definition, so the parent folder is
			// derived from that definition rather than from the model.
			ComponentInterfaceDefinition componentInterfaceDefinition =
				(ComponentInterfaceDefinition) mDataSourceManager.getDevelopmentObject(element.getUniqueName());
			if (null != componentInterfaceDefinition)
				return CIDModelUsagesNodeProvider.createUniqueName(componentInterfaceDefinition);
		}
		return null;
	}

	// --------------------- Utility Methods ---------------------------------

	/**
	 * Creates the unique name of a model usage of the given component interface definition.
	 * @param componentInterfaceDefinition
	 * @param model
	 * @return unique name for a CIDModelUsage
	 */
	public static UniqueName createCIDModelUsageUniqueName(ComponentInterfaceDefinition componentInterfaceDefinition, Model model) {
		// The model is passed as the extra argument. getCIDModelUsage later reads its key back
		// from the unique name's location.
		return DataSourceManager.createUniqueName(componentInterfaceDefinition,
				"CIDModelUsage", model);
	}

	/**
	 * Returns the CIDModelUsage associated with the given unique name
	 * @param dataSourceManager
	 * @param cIDModelUsageEntity entity representing the CIDModelUsage
	 * @return cIDModelUsage
	 */
	public static CIDModelUsage getCIDModelUsage(
			DataSourceManager dataSourceManager,
			com.tssap.selena.model.elements.Element cIDModelUsageEntity) {
		// Each missing object is reported as an internal error and null is returned. Callers such
		// as delete and getPropertyValue must handle that null.
		ComponentInterfaceDefinition componentInterfaceDefinition =
			(ComponentInterfaceDefinition) dataSourceManager.findDevelopmentObject((cIDModelUsageEntity.getUniqueName()));
		if (null == componentInterfaceDefinition) {
			TsmodelWebDynproPlugin.internalError(CIDModelUsageNodeProvider.class,
					"getCIDModelUsage", "componentInterfaceDefinition == null", null, true); //$NON-NLS-1$
			return null;
		}
		String modelKeyName = cIDModelUsageEntity.getUniqueName().getLocation();
			Model model = (Model) dataSourceManager.findDevelopmentObject(modelKeyName);
		if (null == model) {
			TsmodelWebDynproPlugin.internalError(CIDModelUsageNodeProvider.class,
					"getCIDModelUsage", "model == null", null, true); //$NON-NLS-1$
			return null;
		}
		// cid and model are both not null
		return new CIDModelUsage(componentInterfaceDefinition, model);	
	}

}
