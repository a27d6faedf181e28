/*
 * Manages component nodes under the "Components" structure node. children lists the components
 * from getWebDynproRoot that do not originate in an archive. createUniqueName makes a new
 * component through CreationWithUI and commits, and delete removes one through ServicesDeletion
 * and commits. getParentUniqueName points every existing component back to the "Components" node.
 * exists delegates to Utils with sub domain "Component", and the delete checks and the parent
 * lookup build on it.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ComponentNodeProvider extends GenericModelAware implements
		EntityExistenceProvider, ChildrenProvider, ParentProvider
{

	/**
	 * @see EntityCreationProvider#canCreateUniqueName(Entity, String, Entity)
	 */
	public boolean canCreateUniqueName(Entity parent,
	                                   String shapeName,
	                                   Entity model)
	{
		// Creation is offered only when both hold: the parent carries sub domain "Components" and
		// the shape is exactly "WDComponent".
		return Utils.uniqueNameHasSubdomain(parent,
		                                    "Components")
		&& shapeName.equals("WDComponent");
	}

	/**
	 * @see EntityCreationProvider#createUniqueName(Entity, String, Entity)
	 */
	public UniqueName createUniqueName(Entity parent,
	                                   String shapeName,
	                                   Entity model)
	{
		// The parent's model is fetched only to reject a parent that has none; it is not used
		// after this check.
		Model m = ((Element) parent).getModel();

		if (m == null)
		{
			return null;
		}

		Component component = null;
		// The component is created in the root that the data source manager supplies. A null
		// result skips both the commit and the name, so the method returns null.
		component = CreationWithUI.createComponent(mDataSourceManager
		                                                             .getWebDynproRoot());

		if (component != null)
		{
			// Changes are committed only when a component was made, and before its name is built.
			mDataSourceManager.commitChanges();
		}

		if (component != null)
		{
			return DataSourceManager.createUniqueName(component,
			                                           "Component");
		}

		return null;
	}

	/**
	 * @see EntityExistenceProvider#exists(UniqueName)
	 */
	public boolean exists(UniqueName uniqueName)
	{
		// Uses the sub domain "Component", the same one children and createUniqueName write into
		// names.
		return Utils.exists(mDataSourceManager,
		                    uniqueName,
		                    "Component");
	}

	/**
	 * @see ChildrenProvider#isChildrenProviderApplicable(Entity)
	 */
	public boolean isChildrenProviderApplicable(Entity e)
	{
		return Utils.uniqueNameHasSubdomain(e,
		                                    "Components");
	}

	/**
	 * @see ChildrenProvider#children(Entity)
	 */
	public UniqueNameEnumeration children(Entity e)
	{

		ArrayList uniqueNames = new ArrayList();

		((Element) e).getUniqueName()
		             .getName();

		Component[] components = null;
		try
		{
			// A LoadException while reading the root's components is logged and gives null rather
			// than a partial list.
			components = mDataSourceManager.getWebDynproRoot()
			                                 .getComponents();
		}
		catch (LoadException ex)
		{
			TsmodelWebDynproPlugin.internalError(this.getClass(),
			                               "children",
			                               "LoadException",
			                               ex,
			                               false);
			return null;
		}
		for (int i = 0; i < components.length; i++)
		{
			// Components from an archive are skipped and never appear as children. For example, of
			// three components with one from an archive, two names are returned.
			if (components[i].originatesInArchive())
			{
				continue;
			}

			UniqueName uniqueName = DataSourceManager.createUniqueName(components[i],
			                                                           "Component");

			uniqueNames.add(uniqueName);
		}

		UniqueNameEnumeration enumeration = EnumerationConverter.toUniqueNameEnumeration(Collections
		                                                                                            .enumeration(uniqueNames));

		return enumeration;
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
		// Allowed for any element; delete itself handles a name that no longer resolves.
		return true;
	}

	/**
	 * @see DeleteProvider#delete(Element)
	 */
	public void delete(Element element)
	{
		Component component = (Component) mDataSourceManager
		                                                     .getDevelopmentObject(element.getUniqueName());
		// A name that resolves to nothing is logged as an internal error, and nothing is deleted
		// or committed.
		if (component == null)
		{
			TsmodelWebDynproPlugin
			                     .internalError(this.getClass(),
			                                    "delete",
			                                    "Component is not existing",
			                                    null,
			                                    false);
			return;
		}
		ServicesDeletion.deleteComponent(component);
		// The commit runs only after the lookup succeeded and deleteComponent was called.
		mDataSourceManager.commitChanges();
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
	 * @see ParentProvider#getParentUniqueName(Element)
	 */
	public UniqueName getParentUniqueName(Element element)
	{

		if (exists(element.getUniqueName()))
		{
			// Every existing component has the same parent, the "Components" node. That is also
			// the sub domain that children and canCreateUniqueName require of their parent.
			return StructureNodeProviderBase.createUniqueName("Components");
		}

		return null;
	}
}
