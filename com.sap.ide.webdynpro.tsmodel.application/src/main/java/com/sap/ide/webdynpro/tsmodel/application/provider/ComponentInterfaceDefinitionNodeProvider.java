/*
 * Lists, creates and deletes component interface definition nodes below the
 * ComponentInterfaceDefinitions folder. children reads all definitions from the Web Dynpro root
 * and skips those that come from an archive. Creation and deletion run through services from the
 * application modeler and controller editor, and the data source manager is committed after each
 * one succeeds. Every existing definition reports the shared ComponentInterfaceDefinitions
 * structure node as its parent.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;

public class ComponentInterfaceDefinitionNodeProvider extends GenericModelAware
		implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

	public boolean canCreateUniqueName(
			com.tssap.selena.model.elements.Entity parent,
			String shapeType,
			com.tssap.selena.model.elements.Entity entityTemplate) {
		// Creation is offered only when the parent is the folder node and the requested shape is
		// WDComponentInterfaceDefinition.
		return Utils.uniqueNameHasSubdomain(parent, "ComponentInterfaceDefinitions")
			&& shapeType.equals("WDComponentInterfaceDefinition"	);
	}
	
	public com.tssap.selena.model.elements.UniqueName createUniqueName(
			com.tssap.selena.model.elements.Entity parent,
			String shapeType,
			com.tssap.selena.model.elements.Entity entityTemplate) {
		// When the creation service returns null, nothing is committed and null is returned as the
		// unique name.
		ComponentInterfaceDefinition componentInterfaceDefinition =
			CreationWithUI.createComponentInterfaceDefinition(mDataSourceManager.getWebDynproRoot());
		if (null != componentInterfaceDefinition)
			mDataSourceManager.commitChanges();
		UniqueName componentInterfaceDefinitionName = null;
		if( null != componentInterfaceDefinition )
			componentInterfaceDefinitionName = DataSourceManager.createUniqueName(componentInterfaceDefinition,
					"ComponentInterfaceDefinition");
		
		return componentInterfaceDefinitionName;
	}

	public boolean exists(com.tssap.selena.model.elements.UniqueName uniqueName) {
		return Utils.exists(mDataSourceManager, uniqueName, "ComponentInterfaceDefinition");
	}

	public boolean isChildrenProviderApplicable(
			com.tssap.selena.model.elements.Entity parentEntity) {
		return Utils.uniqueNameHasSubdomain(parentEntity, "ComponentInterfaceDefinitions");
	}

	/**
	 * Returns the UniqueNames of all Component Interface Definitions which do not originate
	 * in an archive
	 */
	public UniqueNameEnumeration children(
			com.tssap.selena.model.elements.Entity entity) {
		java.util.ArrayList childUniqueNames = new java.util.ArrayList();

		String uniqueNameOfParent = ((com.tssap.selena.model.elements.Element) entity)
				.getUniqueName().getName();
		ComponentInterfaceDefinition[] componentInterfaceDefinitions = null;
		try {
			// A LoadException while reading the definitions is reported as an internal error and
			// yields null instead of a partial list.
			componentInterfaceDefinitions = mDataSourceManager.getWebDynproRoot().getComponentInterfaceDefinitions();
		} catch (LoadException e) {			
			TsmodelWebDynproPlugin.internalError(this.getClass(), "children", "LoadException", e, false); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}

		for (int i = 0; i < componentInterfaceDefinitions.length; i++) {
			// Definitions for which originatesInArchive is true are left out; with three
			// definitions, one of them archived, two names are returned.
			if (!componentInterfaceDefinitions[i].originatesInArchive()) {
				UniqueName uniqueNameOfComponentInterfaceDefinition =
					DataSourceManager.createUniqueName(componentInterfaceDefinitions[i],
							"ComponentInterfaceDefinition");
				childUniqueNames.add(uniqueNameOfComponentInterfaceDefinition);
			}
		}
		return EnumerationConverter.toUniqueNameEnumeration(Collections
				.enumeration(childUniqueNames));
	}

	public boolean isDeleteProviderApplicable(
			com.tssap.selena.model.elements.Element element) {
		if (element instanceof com.tssap.selena.model.elements.Entity) {
			return exists(element.getUniqueName());
		}
		return false;
	}

	public boolean canDelete(com.tssap.selena.model.elements.Element element) {
		// Every definition the delete provider applies to may be deleted.
		return true;
	}

	public void delete(com.tssap.selena.model.elements.Element element) {
		ComponentInterfaceDefinition cid = null;
		DevelopmentObject developmentObject =
			mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		// A development object of another type is treated like a missing one and reported as an
		// internal error.
		if( developmentObject instanceof ComponentInterfaceDefinition )
			cid = (ComponentInterfaceDefinition) developmentObject;
		if (null != cid) {
			// Changes are committed only after the deletion service has run on a definition that
			// was found.
			ServiceWithUI.deleteComponentInterfaceDefinition(cid);
			mDataSourceManager.commitChanges();
		}
		else
			TsmodelWebDynproPlugin.internalError(this.getClass(), "delete", "ComponentInterfaceDefinition not found", null, false); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isDeleted(com.tssap.selena.model.elements.Element element) {
		// the Component-Interface-Definition-Element has been deleted if it is not
		// existing any longer.
		return !exists(element.getUniqueName());
	}

	// ---------------- ParentProvider ------------------------------------------
	
	public UniqueName getParentUniqueName(Element element) {
		// Every existing definition has the same parent, the ComponentInterfaceDefinitions
		// structure node; a definition that no longer exists has none.
		if (exists(element.getUniqueName())) {
			return StructureNodeProviderBase.createUniqueName("ComponentInterfaceDefinitions");
		}
		return null;
 	}

}
