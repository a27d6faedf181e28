/*
 * Places a component's interface implementation in the model tree, under its component. children
 * resolves a component entity and yields at most one name, its interface in sub domain
 * "ComponentInterface". getParentUniqueName goes the other way, through the implementation's
 * parent. exists delegates to Utils with that same sub domain, and the delete checks and the
 * parent lookup build on it. Creation and deletion are refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ComponentInterfaceNodeProvider extends GenericModelAware implements
		EntityExistenceProvider, ChildrenProvider, ParentProvider
{

	/**
	 * @see EntityCreationProvider#canCreateUniqueName(Entity, String, Entity)
	 */
	public boolean canCreateUniqueName(Entity parent, String shapeName, Entity model)
	{
		// Creation is never offered, whatever the parent, shape or model passed in.
		return false;
	}

	/**
	 * Not implemented
	 */
	public UniqueName createUniqueName(Entity parent,
	                                   String shapeName,
	                                   Entity model)
	{
		return null;
	}

	/**
	 * @see EntityExistenceProvider#exists(UniqueName)
	 */
	public boolean exists(UniqueName uniqueName)
	{
		// Uses the sub domain "ComponentInterface", the same one children writes into the names it
		// returns.
		return Utils.exists(mDataSourceManager,
		                    uniqueName,
		                    "ComponentInterface");
	}

	/**
	 * @see DeleteProvider#isDeleteProviderApplicable(Element element)
	 */
	public boolean isDeleteProviderApplicable(Element element)
	{

		if (element instanceof Entity)
		{
			// For an entity the answer equals exists on its unique name; any other element type
			// gets false.
			return exists(element.getUniqueName());
		}

		return false;
	}

	/**
	 * @see DeleteProvider#canDelete(Element)
	 */
	public boolean canDelete(Element element)
	{
		// Deletion is refused even where isDeleteProviderApplicable returns true.
		return false;
	}

	/**
	 * Not implemented
	 */
	public void delete(Element element)
	{
		// nothing to do
	}

	/**
	 * @see DeleteProvider#isDeleted(Element element)
	 */
	public boolean isDeleted(Element element)
	{
		// An element counts as deleted once its name no longer passes exists.
		return !exists(element.getUniqueName());
	}

	/**
	 * @see ChildrenProvider#isChildrenProviderApplicable(Entity)
	 */
	public boolean isChildrenProviderApplicable(Entity e)
	{
		// Applies to entities with sub domain "Component", which is also the sub domain
		// getParentUniqueName writes for the parent.
		return Utils.uniqueNameHasSubdomain(e,
		                                    "Component");
	}

	/**
	 * @see ChildrenProvider#children(Entity)
	 */
	public UniqueNameEnumeration children(Entity e)
	{

		DevelopmentObject parentObject = mDataSourceManager
		                                                   .getDevelopmentObject((e)
		                                                   .getUniqueName());

		// A parent that is not a Component, including a null lookup, is logged as an internal
		// error and yields null.
		if (!(parentObject instanceof Component))
		{
			TsmodelWebDynproPlugin.internalError(this.getClass(),
			                               "children",
			                               "parent has wrong type: ",
			                               null,
			                               false);
			return null;
		}

		Component component = (Component) parentObject;

		ArrayList uniqueNames = new ArrayList();

		ComponentInterfaceImplementation componentInterface = component
		                                                               .getComponentInterface();

		// A component without an interface implementation gives an empty enumeration, not null. So
		// null only signals a parent of the wrong type.
		if (componentInterface != null)
		{
			UniqueName uniqueName = DataSourceManager.createUniqueName(componentInterface,
			                                                           "ComponentInterface");
			uniqueNames.add(uniqueName);
		}

		UniqueNameEnumeration enumeration = EnumerationConverter.toUniqueNameEnumeration(Collections
		                                                                                            .enumeration(uniqueNames));

		return enumeration;
	}

	/**
	 * @see ParentProvider#getParentUniqueName(Element)
	 */
	public UniqueName getParentUniqueName(Element element)
	{

		// Only names that pass exists are resolved to a parent; all others fall through to null.
		if (exists(element.getUniqueName()))
		{
			ComponentInterfaceImplementation componentInt = (ComponentInterfaceImplementation) mDataSourceManager
			                                                                                               .getDevelopmentObject(element.getUniqueName());
			// A name that resolves to nothing gives null.
			if (componentInt == null)
			{
				return null;
			}

			// The implementation's parent is taken as its component; if that parent is null the
			// method ends in null.
			Component component = (Component) componentInt.getParent();

			if (component != null)
			{
				// The parent name uses sub domain "Component", matching what
				// isChildrenProviderApplicable accepts.
				return DataSourceManager.createUniqueName(component,
				                                           "Component");
			}
		}
		return null;
	}
}
