/*
 * Maps view container assignments into the tree model as children of view usages, using the
 * mDataSourceManager inherited from GenericModelAware to turn unique names into development
 * objects and back. Existence, delete applicability and deleted state all rest on Utils.exists
 * with the "ViewContainerAssignment" subdomain, so an element counts as deleted once the data
 * source no longer finds it. children walks down from a view usage to its assignments, and
 * getParentUniqueName walks back up. Deletion records the owning window's diagram file and commits
 * changes through the same data source manager.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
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
 * Provides view container assignments under view usages. Creating one goes through a UI element on
 * the used view, and deleting one removes the view container UI element.
 */
public class ViewContainerAssignmentNodeProvider extends GenericModelAware
		implements EntityExistenceProvider, ChildrenProvider, ParentProvider {

	public boolean canCreateUniqueName(Entity parent, String typeId,
			Entity template) {
		// A new assignment may only be created under a ViewUsage whose view is a real View, not
		// some other AbstractView.
		boolean canCreate = Utils.uniqueNameHasSubdomain(parent, "ViewUsage")
				&& typeId.equals("WDViewContainerAssignment");
		// Returning here skips the data source lookup for any parent with another subdomain or
		// type id; for example, "WDViewContainerAssignment" under a "Viewset" name gives false at
		// once.
		if (!canCreate) {
			return false;
		}
		DevelopmentObject developmentObject = mDataSourceManager
				.getDevelopmentObject(parent.getUniqueName());
		// A name in the ViewUsage subdomain that resolves to something else, or to nothing, is
		// reported as an internal error and answered with false instead of throwing.
		if (!(developmentObject instanceof ViewUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"canCreateUniqueName", "parent has wrong type", null, false);
			return false;
		}
		ViewUsage viewUsage = (ViewUsage) developmentObject;
		// A view usage with no view gets null here, and null is no instance of View, so it also
		// yields false.
		AbstractView abstractView = ((ViewsetHierarchyNode) viewUsage).getView();
		return abstractView instanceof View;
	}

	/**
	 * The same checks as canCreateUniqueName are run again, but each failure (wrong parent,
	 * missing view, view of another type) gets its own internal error message.
	 */
	public UniqueName createUniqueName(Entity parent, String typeId,
			Entity template) {
		DevelopmentObject developmentObject = mDataSourceManager
				.getDevelopmentObject(parent.getUniqueName());
		if (!(developmentObject instanceof ViewUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"createUniqueName", "parent has wrong type", null, false);
			return null;
		}
		ViewUsage viewUsage = (ViewUsage) developmentObject;
		AbstractView abstractView = ((ViewsetHierarchyNode) viewUsage).getView();
		if (abstractView == null) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"createUniqueName", "view is missing", null, false);
			return null;
		}
		if (!(abstractView instanceof View)) {
			String msg = new StringBuffer().append("abstractView is no View ")
					.append(abstractView.toString()).toString();
			TsmodelWebDynproPlugin.internalError(getClass(),
					"createUniqueName", msg, null, false);
			return null;
		}
		View view = (View) abstractView;
		// Creation happens as a side effect of the UI dialog, and null is always returned instead
		// of a new unique name.
		CreationWithUI.createViewContainerUIElement(view);
		return null;
	}

	public boolean exists(UniqueName entityUniqueName) {
		return Utils.exists(mDataSourceManager, entityUniqueName,
				"ViewContainerAssignment");
	}

	/**
	 * Non-entity elements are never handled by this provider, and an entity only while its
	 * assignment still exists.
	 */
	public boolean isDeleteProviderApplicable(Element element) {
		if (element instanceof Entity) {
			return exists(element.getUniqueName());
		}
		return false;
	}

	/**
	 * No check is made here; delete itself returns quietly when the assignment or its view
	 * container cannot be found.
	 */
	public boolean canDelete(Element element) {
		return true;
	}

	public void delete(Element element) {
		ViewContainerAssignment viewContainerAssignment = (ViewContainerAssignment) mDataSourceManager
				.getDevelopmentObject(element.getUniqueName());
		// If the assignment has already vanished, or has no view container, delete stops before
		// storing the diagram, so nothing is deleted or committed.
		if (viewContainerAssignment == null) {
			return;
		}
		ViewContainer viewContainer = viewContainerAssignment
				.getViewContainer();
		if (viewContainer == null) {
			return;
		}
		// The diagram file is registered as stored before the deletion, and changes are committed
		// afterwards. The cast assumes the assignment's MDO is a Window.
		Window window = (Window) viewContainerAssignment.getMDO();
		Utils.storeDiagram(window);
		ServicesDeletion.deleteViewContainerUIElement(viewContainer, true);
		mDataSourceManager.commitChanges();
	}

	public boolean isDeleted(Element element) {
		return !exists(element.getUniqueName());
	}

	public boolean isChildrenProviderApplicable(Entity container) {
	    return Utils.uniqueNameHasSubdomain(container, "ViewUsage");
	}

	/**
	 * Children keep the order of the getViewAreas array; an array with no assignments gives an
	 * empty enumeration, while null is returned only when the parent is not a ViewUsage.
	 */
	public UniqueNameEnumeration children(Entity entity) {
		DevelopmentObject developmentObject = mDataSourceManager
				.getDevelopmentObject(entity.getUniqueName());
		if (!(developmentObject instanceof ViewUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(), "children",
					"parent has wrong type", null, false);
			return null;
		}
		ViewUsage viewUsage = (ViewUsage) developmentObject;
		Placeholder[] viewAreas = viewUsage.getViewAreas();
		ArrayList uniqueNames = new ArrayList();
		// Only ViewContainerAssignment placeholders are listed; the others belong to other
		// providers.
		for (int ii = 0; ii < viewAreas.length; ii++) {
			if (viewAreas[ii] instanceof ViewContainerAssignment) {
				UniqueName uniqueName = DataSourceManager.createUniqueName(
						viewAreas[ii], "ViewContainerAssignment");
				uniqueNames.add(uniqueName);
			}
		}
		return EnumerationConverter.toUniqueNameEnumeration(Collections
				.enumeration(uniqueNames));
	}

	/**
	 * Null results when the name is not a live assignment, when the lookup finds nothing, or when
	 * the assignment has no parent.
	 */
	public UniqueName getParentUniqueName(Element element) {
		if (exists(element.getUniqueName())) {
			ViewContainerAssignment viewContainerAssignment = (ViewContainerAssignment) mDataSourceManager
					.getDevelopmentObject(element.getUniqueName());
			if (viewContainerAssignment == null) {
				return null;
			}
			// The cast assumes the parent is a ViewUsage; any other parent type throws
			// ClassCastException.
			ViewUsage viewUsage = (ViewUsage) viewContainerAssignment
					.getParent();
			if (viewUsage != null) {
				return DataSourceManager.createUniqueName(
						viewUsage, "ViewUsage");
			}
		}
		return null;
	}
}
