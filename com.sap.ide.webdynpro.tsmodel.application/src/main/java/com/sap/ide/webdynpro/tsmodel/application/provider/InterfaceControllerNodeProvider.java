/*
 * Presents a component interface's interface controller as a single child node that can never be
 * created or deleted here. children resolves the parent to a ComponentInterfaceImplementation and
 * lists its controller under subdomain "InterfaceController". getParentUniqueName goes the other
 * way, from the controller's parent back to a "ComponentInterface" name. Existence is delegated to
 * Utils.exists with that same subdomain.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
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
 * Model provider for an interface controller entity node.
 */
public class InterfaceControllerNodeProvider extends GenericModelAware implements EntityExistenceProvider,
		ChildrenProvider, ParentProvider {

	public InterfaceControllerNodeProvider() {
	}

	/**
	 * Nodes of this type are never created through this provider, so createUniqueName always
	 * returns null.
	 */
	public boolean canCreateUniqueName(Entity parent, String nodeType, Entity browserPosition) {
		return false;
	}

	public UniqueName createUniqueName(Entity parent, String nodeType, Entity browserPosition) {
		return null;
	}

	public boolean exists(UniqueName uniqueName) {
		return Utils.exists(mDataSourceManager, uniqueName, "InterfaceController");
	}

	/**
	 * The provider claims existing entities for deletion, but canDelete always refuses and delete
	 * does nothing.
	 */
	public boolean isDeleteProviderApplicable(Element element) {
		if (element instanceof Entity) {
			return exists(element.getUniqueName());
		} else {
			return false;
		}
	}

	public boolean canDelete(Element element) {
		return false;
	}

	public void delete(Element element) {
	}

	public boolean isDeleted(Element element) {
		return !exists(element.getUniqueName());
	}

	public boolean isChildrenProviderApplicable(Entity parent) {
		return Utils.uniqueNameHasSubdomain(parent, "ComponentInterface");
	}

	/**
	 * Yields null when the parent does not resolve to a ComponentInterfaceImplementation;
	 * otherwise it returns zero or one name, depending on whether an interface controller is
	 * present.
	 */
	public UniqueNameEnumeration children(Entity parent) {
		DevelopmentObject developmentObject = mDataSourceManager.getDevelopmentObject(parent.getUniqueName());
		if (!(developmentObject instanceof ComponentInterfaceImplementation)) {
			TsmodelWebDynproPlugin
					.internalError(getClass(), "children", "parent has wrong type: ", null, false);
			return null;
		}
		ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) developmentObject;
		ArrayList list = new ArrayList();
		// The implementation is read as a ComponentInterface to reach its interface controller.
		Controller cont = ((ComponentInterface)componentInterfaceImplementation).getInterfaceController();
		if (cont != null) {
			UniqueName name = DataSourceManager.createUniqueName(cont, "InterfaceController");
			list.add(name);
		}
		return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(list));
	}

	/**
	 * The controller's getParent is taken as the owning implementation; null is returned when the
	 * element does not exist, does not resolve, or has no parent.
	 */
	public UniqueName getParentUniqueName(Element element) {
		if (exists(element.getUniqueName())) {
			final Controller icc = (Controller) mDataSourceManager.getDevelopmentObject(element.getUniqueName());
			if (icc == null) {
				return null;
			}
			final ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) icc
					.getParent();
			if (componentInterfaceImplementation != null) {
				return DataSourceManager.createUniqueName(componentInterfaceImplementation,
						"ComponentInterface");
			}
		}
		return null;
	}
}
