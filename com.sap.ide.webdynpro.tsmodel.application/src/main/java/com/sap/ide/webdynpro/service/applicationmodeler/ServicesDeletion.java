package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.mmservices.wd.general.repos.ComponentRepositoryManager;
import com.sap.ide.mmservices.wd.general.repos.MMRepositoryObjectProvider;
import com.sap.ide.mmservices.wd.window.ServicesVSH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Deletion services of the navigation modeler. The flag checkWriteability of the deletions of
 * window content makes the deletion stop when a repository object of the window is not writeable.
 */
public class ServicesDeletion {

	/**
	 * The repository object of the window (the main development object) that holds the given
	 * object; empty when the object belongs to no main development object of a Web Dynpro root.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByWindowModification(DevelopmentObject object) {
		// A main development object is its own MDO. Anything else contributes the MDO that holds
		// it.
		MainDevelopmentObject mdo = object instanceof MainDevelopmentObject ? (MainDevelopmentObject) object : object.getMDO();
		// The services' repository object is converted with valueOf to the core type
		// RepositoryServices checks.
		com.sap.ide.mmservices.core.repository.MMRepositoryObject repositoryObject = MMRepositoryObjectProvider.getInstance()
			.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false);
		if (repositoryObject == null) {
			return new MMRepositoryObject[0];
		}
		return new MMRepositoryObject[] {MMRepositoryObject.valueOf(repositoryObject)};
	}

	public static void deleteWindow(Window window, boolean checkWriteability) {
		delete(window, checkWriteability);
	}

	public static void deleteViewset(Viewset viewset, boolean checkWriteability) {
		delete(viewset, checkWriteability);
	}

	public static void deleteViewUsage(ViewUsage viewUsage, boolean checkWriteability) {
		delete(viewUsage, checkWriteability);
	}

	/**
	 * Deletes the plug together with the navigation targets pointing at it.
	 */
	public static void deleteInboundPlug(InboundPlug plug, boolean checkWriteability) {
		// Writeability is checked once here. The deletions below pass false so they do not check
		// again.
		if (checkWriteability && !RepositoryServices.checkWriteability(getRepositoryObjectsAffectedByWindowModification(plug))) {
			return;
		}
		// Links of every window of the component are searched, since any of them can target this
		// plug.
		NavigationLink[] links = getNavigationLinks(plug);
		for (int j = 0; j < links.length; j++) {
			NavigationTargetReference[] targets = links[j].getTargetReferences();
			for (int k = 0; k < targets.length; k++) {
				if (targets[k].getTarget() == plug) {
					deleteTargetReference(targets[k]);
				}
			}
		}
		// The plug goes last, after every reference to it is gone.
		delete(plug, false);
	}

	/**
	 * Deletes the plug together with the navigation links starting at it.
	 */
	public static void deleteOutboundPlug(OutboundPlug plug, boolean checkWriteability) {
		if (checkWriteability && !RepositoryServices.checkWriteability(getRepositoryObjectsAffectedByWindowModification(plug))) {
			return;
		}
		NavigationLink[] links = getNavigationLinks(plug);
		for (int j = 0; j < links.length; j++) {
			// Only links starting at this plug are deleted; other links in the same windows stay.
			if (links[j].getSource() == plug) {
				delete(links[j], false);
			}
		}
		delete(plug, false);
	}

	/**
	 * The navigation links of all windows of the plug's component.
	 */
	private static NavigationLink[] getNavigationLinks(DevelopmentObject plug) {
		List links = new ArrayList();
		Window[] windows = ServicesVSH.getItsComponent(plug).getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].hasNavigationLinks()) {
				links.addAll(Arrays.asList(windows[i].getNavigationLinks().getNavigationLinks()));
			}
		}
		return (NavigationLink[]) links.toArray(new NavigationLink[links.size()]);
	}

	/**
	 * Deletes the target reference, and its navigation link when no other target is left in it.
	 */
	public static void deleteTargetReference(NavigationTargetReference targetReference) {
		NavigationLink link = targetReference.getNavigationLink();
		// The link is read before its reference is deleted.
		delete(targetReference, false);
		// A link that still has other targets is kept.
		if (link != null && link.getTargetReferenceCount() == 0) {
			delete(link, false);
		}
	}

	public static void deleteViewContainerUIElement(ViewContainer viewContainer, boolean checkWriteability) {
		delete(viewContainer, checkWriteability);
	}

	/**
	 * Deletes the view together with its view controller, the view usages that embed it and the
	 * navigation links to and from its plugs.
	 */
	public static void deleteView(View view) {
		// This deletion always checks. Every usage's window is checked before anything is deleted,
		// so one read-only object leaves the view untouched.
		if (!RepositoryServices.checkWriteability(getRepositoryObjectsAffectedByWindowModification(view))) {
			return;
		}
		ViewUsage[] viewUsages = ServicesVSH.getViewUsagesUsingView(view);
		for (int i = 0; i < viewUsages.length; i++) {
			if (!RepositoryServices.checkWriteability(getRepositoryObjectsAffectedByWindowModification(viewUsages[i]))) {
				return;
			}
		}
		InboundPlug[] inboundPlugs = view.getInboundPlugs();
		for (int i = 0; i < inboundPlugs.length; i++) {
			// Plugs are removed while the view still exists, so their links are still found
			// through its component.
			deleteInboundPlug(inboundPlugs[i], false);
		}
		OutboundPlug[] outboundPlugs = view.getOutboundPlugs();
		for (int i = 0; i < outboundPlugs.length; i++) {
			deleteOutboundPlug(outboundPlugs[i], false);
		}
		for (int i = 0; i < viewUsages.length; i++) {
			delete(viewUsages[i], false);
		}
		// The controller is fetched before the view is deleted.
		Controller controller = view.getViewController();
		delete(view, false);
		if (controller != null) {
			delete(controller, false);
		}
	}

	public static void deleteComponent(Component component) {
		// The whole component's repository object is checked, not just a window's.
		MMRepositoryObject[] objects = {MMRepositoryObject.valueOf(ComponentRepositoryManager.getRepositoryObjectForCompleteComponent(component, MMRepositoryObject.getProjectLocation(component)))};
		if (!RepositoryServices.checkWriteability(objects)) {
			return;
		}
		delete(component, false);
	}

	private static void delete(DevelopmentObject object, boolean checkWriteability) {
		if (checkWriteability && !RepositoryServices.checkWriteability(getRepositoryObjectsAffectedByWindowModification(object))) {
			return;
		}
		try {
			object.delete();
		} catch (DeleteException e) {
			// A failure is only reported. Callers go on, so deleteView still deletes the
			// controller when the view's deletion failed.
			ServiceApplicationModelerPlugin.internalError(ServicesDeletion.class, "delete", e.getMessage(), e, false);
		}
	}
}
