/*
 * Places a component's controller in the tree under its component node. children resolves the
 * component from the parent's unique name and returns at most one ComponentController name.
 * getParentUniqueName walks back from the controller to its component. Existence is checked
 * through Utils.exists with the ComponentController subdomain, and these nodes can be neither
 * created nor deleted here.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.Collections;

public class ComponentControllerNodeProvider extends GenericModelAware
		implements EntityExistenceProvider, ChildrenProvider,
			ParentProvider {

	public ComponentControllerNodeProvider() {
	}

	public boolean canCreateUniqueName(
			com.tssap.selena.model.elements.Entity parentEntity,
			String targetShapeType,
			com.tssap.selena.model.elements.Entity entityTemplate) {
		// not supported
		return false;
	}

	public com.tssap.selena.model.elements.UniqueName createUniqueName(
			com.tssap.selena.model.elements.Entity parentEntity,
			String targetShapeType,
			com.tssap.selena.model.elements.Entity entityTemplate) {
		// not supported
		return null;
	}

	public boolean exists(
			com.tssap.selena.model.elements.UniqueName uniqueName) {
		// Existence is decided by Utils.exists for the ComponentController subdomain; isDeleted
		// and getParentUniqueName both depend on this answer.
		return Utils.exists( mDataSourceManager, uniqueName,
							"ComponentController" );
	}

	public boolean isDeleteProviderApplicable(
		com.tssap.selena.model.elements.Element element) {
		// Only entities are considered; for any other element the delete provider does not apply.
		if(element instanceof com.tssap.selena.model.elements.Entity) {
			return exists(element.getUniqueName());
		}
		return false;
	}

	public boolean canDelete(com.tssap.selena.model.elements.Element element) {
		// Deletion is never offered, even for existing controllers, which is why delete does
		// nothing.
		return false;
	}

	public void delete(com.tssap.selena.model.elements.Element element) {
		// not supported
	}

	public boolean isDeleted(com.tssap.selena.model.elements.Element element) {
		// the controller has been deleted if it is not existing any longer
		return  ! exists( element.getUniqueName() );
	}

	//--------------------- ChildrenProvider ---------------------------------

	public boolean isChildrenProviderApplicable(
		com.tssap.selena.model.elements.Entity element) {
		// Children are listed below component nodes.
		return Utils.uniqueNameHasSubdomain(element, "Component");
	}

	public UniqueNameEnumeration children(
			com.tssap.selena.model.elements.Entity entity) {
		com.tssap.selena.model.elements.UniqueName uniqueNameOfComponent =
			((com.tssap.selena.model.elements.Element) entity).getUniqueName();
		DevelopmentObject developmentObject =
			mDataSourceManager.getDevelopmentObject(uniqueNameOfComponent);

		// A parent that does not resolve to a Component is reported as an internal error and
		// yields null rather than an empty enumeration.
		if (!(developmentObject instanceof Component)) {
			TsmodelWebDynproPlugin.internalError(this.getClass(), "children", "parent has wrong type: ", null, false); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		Component component =  (Component) developmentObject;
		// a component has at most one component controller
		java.util.ArrayList childUniqueNames = new java.util.ArrayList();
		// When the component has no controller the enumeration is returned empty.
		Controller componentController = component.getComponentController();
		if ( null != componentController ) {
			// The controller's name uses the ComponentController subdomain, the same one that
			// exists and the property provider test for.
			UniqueName uniqueNameOfComponentController =
				DataSourceManager.createUniqueName(componentController, "ComponentController");
			childUniqueNames.add(uniqueNameOfComponentController);
		}
		return EnumerationConverter
			.toUniqueNameEnumeration(Collections
			.enumeration(childUniqueNames));
	}

	//--------------------- ParentProvider ---------------------------------

	/**
	 * Returns the UniqueName of the Component which is the parent of the called upon Element.
	 */
	public UniqueName getParentUniqueName(Element element) {
		// if the controller does not exist any longer, nothing must be done
		if (exists(element.getUniqueName())) {
			// The existence check above runs first, so a controller that has vanished returns null
			// without this lookup.
			Controller controller = (Controller)
					mDataSourceManager.getDevelopmentObject(element.getUniqueName());
			if (null == controller)
				return null;
			// The controller's parent is cast to Component; when it is null the result stays null.
			Component component = (Component) 
					controller.getParent();
			if (null != component)
				return DataSourceManager.createUniqueName(component, "Component");
		}
		return null;
	}
}
