/*
 * Supplies a structure node that hangs below a component interface implementation. children maps
 * an implementation to exactly one node name in the configured sub domain. getParentUniqueName
 * maps such a node back to its implementation, and exists tests whether a name resolves to one.
 * The delete checks and the parent lookup all go through exists, so its domain and sub domain test
 * decides which elements this provider answers for. The inherited data source manager resolves
 * names to development objects; creation and deletion are refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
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

public class ComponentInterfaceStructureNodeProviderBase extends GenericModelAware implements
		EntityExistenceProvider, ChildrenProvider, ParentProvider
{

	/**
	 * Sub domain written into the node names that children builds and required by exists. It is
	 * set once in the constructor and never changed afterwards.
	 */
	protected String mSubDomain;

	protected String mMetaClass;

	public ComponentInterfaceStructureNodeProviderBase(String subDomain, String metaClass)
	{
		mSubDomain = subDomain;
		mMetaClass = metaClass;
	}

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
	                                   Entity template)
	{
		return null;
	}

	/**
	 * @see EntityExistenceProvider#exists(UniqueName)
	 */
	public boolean exists(UniqueName uniqueName)
	{

		// Both must hold: the name is in the WebDynpro domain and carries the configured sub
		// domain.
		if (uniqueName.getDomain().equals("WebDynpro")
		&& uniqueName.getSubDomain().equals(mSubDomain))
		{
			ComponentInterfaceImplementation componentInterface = (ComponentInterfaceImplementation) mDataSourceManager
			                                                                                               .findDevelopmentObject(uniqueName);
			// Any non-null lookup result counts as existing; a name that resolves to nothing gives
			// false.
			if (componentInterface != null)
			{
				return true;
			}
		}

		return false;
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
		// Even when isDeleteProviderApplicable returns true, deletion is refused here, which
		// matches the empty delete below.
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
		// An element counts as deleted as soon as its name no longer passes exists.
		return !exists(element.getUniqueName());
	}

	/**
	 * @see ChildrenProvider#isChildrenProviderApplicable(Entity)
	 */
	public boolean isChildrenProviderApplicable(Entity e)
	{
		// Applies to parents with the fixed sub domain "ComponentInterface". getParentUniqueName
		// writes this same sub domain, so children and parent lookups are inverse to each other.
		return Utils.uniqueNameHasSubdomain(e,
		                                    "ComponentInterface");
	}

	/**
	 * @see ChildrenProvider#children(Entity)
	 */
	public UniqueNameEnumeration children(Entity e)
	{

		// Resolves the parent entity's name to its development object. Anything other than an
		// implementation, including null, is logged as an internal error and yields null rather
		// than an empty enumeration.
		DevelopmentObject parentObject = mDataSourceManager
		                                                   .getDevelopmentObject((e)
		                                                   .getUniqueName());

		if (!(parentObject instanceof ComponentInterfaceImplementation))
		{
			TsmodelWebDynproPlugin.internalError(this.getClass(),
			                               "children",
			                               "parent has wrong type",
			                               null,
			                               false);
			return null;
		}

		ComponentInterfaceImplementation componentInterface = (ComponentInterfaceImplementation) parentObject;

		// The list holds exactly one name: the structure node for this implementation under
		// mSubDomain.
		ArrayList uniqueNames = new ArrayList();

		UniqueName suName = createComponentInterfaceStructureNodeUniqueName(mSubDomain,
		                                                                    componentInterface);

		uniqueNames.add(suName);

		UniqueNameEnumeration enumeration = EnumerationConverter.toUniqueNameEnumeration(Collections
		                                                                                            .enumeration(uniqueNames));

		return enumeration;
	}

	/**
	 * Creates unique name for ComponentInterfaceImplementation structure node
	 */
	public static UniqueName createComponentInterfaceStructureNodeUniqueName(String subDomain,
	                                                                         ComponentInterfaceImplementation componentInterface)
	{

		// Passes the sub domain first and the object second. getParentUniqueName uses the other
		// overload, with the object first and a fixed sub domain.
		UniqueName uniqueName = DataSourceManager.createUniqueName(subDomain,
		                                                           componentInterface);

		return uniqueName;
	}

	/**
	 * @see ParentProvider#getParentUniqueName(Element)
	 */
	public UniqueName getParentUniqueName(Element element)
	{

		// Only names that pass exists are mapped to a parent; all others return null.
		if (exists(element.getUniqueName()))
		{
			DevelopmentObject development = mDataSourceManager
			                                               .getDevelopmentObject(element.getUniqueName());

			// getDevelopmentObject is a separate lookup from the findDevelopmentObject call inside
			// exists, so the type is checked before it is used.
			if (!(development instanceof ComponentInterfaceImplementation))
			{
				TsmodelWebDynproPlugin.internalError(this.getClass(),
				                               "getParentUniqueName",
				                               "embedded object is no ComponentInterfaceImplementation",
				                               null,
				                               false);
				return null;
			}

			UniqueName uniqueName = DataSourceManager.createUniqueName(development,
			                                                           "ComponentInterface");

			return uniqueName;
		}

		return null;
	}
}
