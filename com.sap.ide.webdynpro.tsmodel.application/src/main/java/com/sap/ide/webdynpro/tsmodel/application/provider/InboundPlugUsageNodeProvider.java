/*
 * Lets a model tree show, create and delete inbound plug usage nodes, each pairing a view usage
 * with one inbound plug of the view it shows. A usage node's unique name is built from the view
 * usage with subdomain "InboundPlugUsage" and carries the plug as its location. The existence
 * check and the resolvers read the view usage back from the name itself and the plug from that
 * location. Creation and deletion follow the same order: store the window's diagram, change the
 * model through a service call, then commit through the shared data source manager. children lists
 * one usage name per inbound plug of the used view.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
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

import java.util.ArrayList;
import java.util.Collections;

/**
 * Model provider for an inbound plug usage entity node.
 */
public class InboundPlugUsageNodeProvider extends GenericModelAware implements EntityExistenceProvider,
		ChildrenProvider, ParentProvider {
	public InboundPlugUsageNodeProvider() {

	}

	/**
	 * Creation is offered only when the parent's name has subdomain "ViewUsage", the requested
	 * type is "WDInboundPlugUsage" and the used view is a View instance; any other view kind
	 * yields false.
	 */
	public boolean canCreateUniqueName(Entity parent, String nodeType, Entity browserPosition) {
		boolean result = Utils.uniqueNameHasSubdomain(parent, "ViewUsage")
				&& nodeType.equals("WDInboundPlugUsage");
		if (!result) {
			return false;
		}
		// The parent must resolve to a ViewUsage; any other object is reported as an internal
		// error and creation is refused.
		DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
		if (!(developmentObject instanceof ViewUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(), "canCreateUniqueName", "parent has wrong type", null,
					false);
			return false;
		}
		ViewUsage viewUsage = (ViewUsage) developmentObject;
		AbstractView view = viewUsage.getView();
		return view instanceof View;
	}

	public UniqueName createUniqueName(Entity parent, String nodeType, Entity browserPosition) {
		DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
		if (!(developmentObject instanceof ViewUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(), "createUniqueName", "parent has wrong type", null, false);
			return null;
		}
		ViewUsage viewUsage = (ViewUsage) developmentObject;
		AbstractView abstrView = viewUsage.getView();
		if (abstrView == null || !(abstrView instanceof View)) {
			return null;
		}
		View view = (View) abstrView;
		// The view usage's MDO is treated as the window, and its diagram is stored before the plug
		// is created, the same order that delete uses.
		Window mdo = (Window) developmentObject.getMDO();
		Utils.storeDiagram(mdo);
		// A null plug from the service yields no name and no commit; otherwise changes are
		// committed before the name is built from the view usage and the new plug.
		InboundPlug usage = ServiceWithUI.createInboundPlug(view);
		if (usage != null) {
			mDataSourceManager.commitChanges();
			return createInboundPlugUsageUniqueName(viewUsage, usage);
		} else {
			return null;
		}
	}

	/**
	 * Only names with domain "WebDynpro" and subdomain "InboundPlugUsage" are checked further, and
	 * those exist only when both the view usage and the plug resolve.
	 */
	public boolean exists(UniqueName uniqueName) {
		if (uniqueName.getDomain().equals("WebDynpro")
				&& uniqueName.getSubDomain().equals("InboundPlugUsage")) {
			return inboundPlugUsageExists(uniqueName);
		} else {
			return false;
		}
	}

	/**
	 * Only entities can be deleted through this provider, and only when their name currently
	 * exists.
	 */
	public boolean isDeleteProviderApplicable(Element element) {
		if (element instanceof Entity) {
			return exists(element.getUniqueName());
		} else {
			return false;
		}
	}

	/**
	 * Deletion first needs a resolvable usage; after the view-kind checks below, the view usage
	 * and the plug must belong to the same component as ServicesVSH decides.
	 */
	public boolean canDelete(Element element) {
		InboundPlugUsage inboundUsage = getInboundPlugUsage(mDataSourceManager, element);
		if (inboundUsage == null) {
			return false;
		}
		InboundPlug plug = inboundUsage.getInboundPlug();
		ViewUsage vu = inboundUsage.getViewUsage();
		AbstractView view = vu.getView();
		if (view instanceof InterfaceView) {
			InterfaceView iView = (InterfaceView) view;
			if (iView.getComponentInterface() instanceof ComponentInterfaceDefinition) {
				// Plugs of an interface view belonging to a component interface
				// definition cannot be deleted here.
				return false;
			}
		} else if (view instanceof EmptyView) {
			// Usages of an empty view are never deletable.
			return false;
		}
		return ServicesVSH.arePartOfSameComponent(vu, plug);
	}

	/**
	 * Does nothing when the usage or plug cannot be resolved, since getInboundPlugUsage has
	 * already reported that; otherwise the diagram is stored, the plug deleted and the change
	 * committed.
	 */
	public void delete(Element element) {
		InboundPlugUsage usage = getInboundPlugUsage(mDataSourceManager, element);
		if (usage == null) {
			return;
		}
		InboundPlug plug = usage.getInboundPlug();
		if (plug == null) {
			return;
		}
		ViewUsage vu = usage.getViewUsage();
		Window mdo = (Window) vu.getMDO();
		Utils.storeDiagram(mdo);
		ServicesDeletion.deleteInboundPlug(plug, true);
		mDataSourceManager.commitChanges();
	}

	/**
	 * isDeleted is the negation of exists, so once delete has committed and the plug no longer
	 * resolves, the node reports as deleted.
	 */
	public boolean isDeleted(Element element) {
		return !exists(element.getUniqueName());
	}

	public boolean isChildrenProviderApplicable(Entity parent) {
		return Utils.uniqueNameHasSubdomain(parent, "ViewUsage");
	}

	/**
	 * Returns null for a wrong parent type or a view usage without a view; a view with no inbound
	 * plugs gives an empty enumeration instead.
	 */
	public UniqueNameEnumeration children(Entity parent) {
		DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
		if (!(developmentObject instanceof ViewUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(), "children", "parent has wrong type", null, false);
			return null;
		}
		ViewUsage viewUsage = (ViewUsage) developmentObject;
		AbstractView aView = viewUsage.getView();
		if (aView == null) {
			return null;
		}
		// Names follow the order the view returns its plugs; a view with plugs A and B yields two
		// names that share the view usage and carry A and B as locations.
		InboundPlug[] plugs = aView.getInboundPlugs();
		ArrayList list = new ArrayList();
		for (int i = 0; i < plugs.length; i++) {
			UniqueName name = createInboundPlugUsageUniqueName(viewUsage, plugs[i]);
			list.add(name);
		}
		return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
	}

	/**
	 * The element's own unique name resolves to the view usage, as inboundPlugUsageExists shows,
	 * so the parent is that view usage's name with subdomain "ViewUsage"; a non-existing element
	 * gives null.
	 */
	public UniqueName getParentUniqueName(Element element) {
		if (exists(element.getUniqueName())) {
			final ViewUsage vu = (ViewUsage) mDataSourceManager.getDevelopmentObject(element.getUniqueName());
			if (vu != null) {
				return DataSourceManager.createUniqueName(vu, "ViewUsage");
			}
		}
		return null;
	}

	/**
	 * Create a unique name for an inbound plug usage entity.
	 * @param viewUsage The ViewUsage object
	 * @param inboundPlug The InboundPlug object
	 * @return UniqueName The unique name of the inbound plug usage entity
	 */
	public static UniqueName createInboundPlugUsageUniqueName(ViewUsage viewUsage, InboundPlug inboundPlug) {
		// The plug is passed as the third argument; inboundPlugUsageExists, findInboundPlugUsage
		// and getInboundPlugUsage read it back through getLocation of the resulting name.
		return DataSourceManager.createUniqueName(viewUsage, "InboundPlugUsage",
				inboundPlug);
	}

	/**
	 * Check that a unique name points to existing development objects.
	 * @return boolean True if the view usage and inbound plug exist
	 */
	private boolean inboundPlugUsageExists(UniqueName usageEntity) {
		// The name resolves to the view usage and its location string to the plug; existence needs
		// both lookups to return an object.
		ViewUsage viewUsage = (ViewUsage) mDataSourceManager.findDevelopmentObject(usageEntity);
		if (viewUsage == null) {
			return false;
		}
		InboundPlug inboundPlug = (InboundPlug) mDataSourceManager.findDevelopmentObject(usageEntity.getLocation());
		if (inboundPlug == null) {
			return false;
		}
		return true;
	}

	/**
	 * Get the corresponding inbound plug usage that the inbound plug usage entity points to
	 * @param dataSourceManager The data source manager
	 * @param inboundPlugUsageEntity Get the inbound plug usage that this inboundPlugUsageEntity points to.
	 * @return InboundPlugUsage The ViewUsage and InboundPlug pair
	 */
	public static InboundPlugUsage findInboundPlugUsage(DataSourceManager dataSourceManager,
			Element inboundPlugUsageEntity) {
		// Uses the same two lookups as inboundPlugUsageExists but returns the pair and reports
		// nothing when a lookup fails.
		ViewUsage viewUsage = (ViewUsage) dataSourceManager.findDevelopmentObject(inboundPlugUsageEntity
				.getUniqueName());
		if (viewUsage == null) {
			return null;
		}
		InboundPlug inboundPlug = (InboundPlug) dataSourceManager.findDevelopmentObject(inboundPlugUsageEntity
				.getUniqueName().getLocation());
		if (inboundPlug == null) {
			return null;
		}
		return new InboundPlugUsage(viewUsage, inboundPlug);
	}

	/**
	 * Get the inbound plug usage that the inbound plug usage entity points to
	 * @param dataSourceManager The data source manager
	 * @param inboundPlugUsageEntity The entity for which you want to get an inbound plug usage
	 * @return InboundPlugUsage The view usage and inbound plug pair, or null if it cannot be resolved
	 */
	public static InboundPlugUsage getInboundPlugUsage(DataSourceManager dataSourceManager,
			Element inboundPlugUsageEntity) {
		// Unlike findInboundPlugUsage, this checks the type of each resolved object and reports
		// every failure through internalError before returning null: missing objects are reported
		// with the last flag true, wrong types with false.
		DevelopmentObject viewUsageDevelopmentObject = dataSourceManager.findDevelopmentObject(inboundPlugUsageEntity
				.getUniqueName());
		if (viewUsageDevelopmentObject == null) {
			String error = "viewUsageDevelopmentObject == null";
			TsmodelWebDynproPlugin.internalError(InboundPlugUsageNodeProvider.class, "getInboundPlugUsage", error,
					null, true);
			return null;
		}
		if (!(viewUsageDevelopmentObject instanceof ViewUsage)) {
			String error = "viewUsageDevelopmentObject has wrong object type: "
					+ viewUsageDevelopmentObject.getClass().toString();
			TsmodelWebDynproPlugin.internalError(InboundPlugUsageNodeProvider.class, "getInboundPlugUsage", error,
					null, false);
			return null;
		}
		ViewUsage viewUsage = (ViewUsage) viewUsageDevelopmentObject;
		String inboundPlugLocation = inboundPlugUsageEntity.getUniqueName().getLocation();
		DevelopmentObject inboundPlugDevelopmentObject = dataSourceManager.findDevelopmentObject(inboundPlugLocation);
		if (inboundPlugDevelopmentObject == null) {
			String error = "inboundPlugDevelopmentObject == null";
			TsmodelWebDynproPlugin.internalError(InboundPlugUsageNodeProvider.class, "getInboundPlugUsage", error,
					null, true);
			return null;
		}
		if (!(inboundPlugDevelopmentObject instanceof InboundPlug)) {
			String error = "inboundPlugDevelopmentObject has wrong object type: "
					+ inboundPlugDevelopmentObject.getClass().toString();
			TsmodelWebDynproPlugin.internalError(InboundPlugUsageNodeProvider.class, "getInboundPlugUsage", error,
					null, false);
			return null;
		}
		InboundPlug inboundPlug = (InboundPlug) inboundPlugDevelopmentObject;
		return new InboundPlugUsage(viewUsage, inboundPlug);
	}
}
