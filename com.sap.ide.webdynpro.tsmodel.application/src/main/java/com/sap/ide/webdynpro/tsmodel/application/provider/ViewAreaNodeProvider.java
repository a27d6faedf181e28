/*
 * Provider that shows a viewset's view areas as model entities. exists checks names with the
 * "ViewArea" subdomain, children lists the view areas of a viewset, and getParentUniqueName walks
 * from a view area back to its viewset. Every lookup uses the mDataSourceManager inherited from
 * GenericModelAware. Creating names is refused, and deletion is only reported through existence.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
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

public class ViewAreaNodeProvider extends GenericModelAware implements
		EntityExistenceProvider, ChildrenProvider, ParentProvider {

	/**
	 * Never creates names, and createUniqueName returns null to match.
	 */
	public boolean canCreateUniqueName(Entity parent, String typeId,
			Entity template) {
		return false;
	}

	public UniqueName createUniqueName(Entity parent, String typeId,
			Entity template) {
		return null;
	}

	public boolean exists(UniqueName entityUniqueName) {
		return Utils.exists(mDataSourceManager, entityUniqueName, "ViewArea");
	}

	/**
	 * This provider handles deletion only for entities whose name is an existing ViewArea.
	 */
	public boolean isDeleteProviderApplicable(Element element) {
		if (element instanceof Entity) {
			return exists(element.getUniqueName());
		}
		return false;
	}

	public boolean canDelete(Element element) {
		return true;
	}

	public void delete(Element element) {
	}

	/**
	 * An element counts as deleted once the data source no longer has its object.
	 */
	public boolean isDeleted(Element element) {
		return !exists(element.getUniqueName());
	}

	/**
	 * Applies to containers whose unique name has the "Viewset" subdomain.
	 */
	public boolean isChildrenProviderApplicable(Entity container) {
		return Utils.uniqueNameHasSubdomain(container, "Viewset");
	}

	public UniqueNameEnumeration children(Entity entity) {
		DevelopmentObject developmentObject = mDataSourceManager
				.getDevelopmentObject(entity.getUniqueName());
		// The error is reported and null returned when the object is not a Viewset, which includes
		// when it is not found.
		if (!(developmentObject instanceof Viewset)) {
			TsmodelWebDynproPlugin.internalError(getClass(), "children",
					"parent has wrong type", null, false);
			return null;
		}
		Viewset viewset = (Viewset) developmentObject;
		Placeholder[] viewAreas = viewset.getViewAreas();
		ArrayList uniqueNames = new ArrayList();
		for (int ii = 0; ii < viewAreas.length; ii++) {
			// getViewAreas returns Placeholders; only those that are ViewArea instances become
			// children, and other placeholders are skipped.
			if (viewAreas[ii] instanceof ViewArea) {
				UniqueName uniqueName = DataSourceManager.createUniqueName(
						viewAreas[ii], "ViewArea");
				uniqueNames.add(uniqueName);
			}
		}
		return EnumerationConverter.toUniqueNameEnumeration(Collections
				.enumeration(uniqueNames));
	}

	/**
	 * Returns the parent viewset's name for an existing view area. It gives null when the name
	 * does not exist, the object is not found, or it has no parent.
	 */
	public UniqueName getParentUniqueName(Element element) {
		if (exists(element.getUniqueName())) {
			ViewArea viewArea = (ViewArea) mDataSourceManager
					.getDevelopmentObject(element.getUniqueName());
			if (viewArea == null) {
				return null;
			}
			DevelopmentObject viewset = (Viewset) viewArea.getParent();
			if (viewset != null) {
				return DataSourceManager.createUniqueName(
						viewset, "Viewset");
			}
		}
		return null;
	}
}
