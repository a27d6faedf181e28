package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.wd.window.ServicesVSH;

/**
 * Creation services of the navigation modeler.
 */
public class ServicesCreation {

	/**
	 * Creates a new target reference in the navigation link that starts at the outbound plug of
	 * the view usage; the link (and the window's navigation links) is created when missing. The
	 * target of the reference is left for the caller to set. Returns null when creation fails.
	 */
	public static NavigationTargetReference createTargetReference(ViewUsage sourceViewUsage, OutboundPlug outboundPlug) {
		try {
			NavigationLink link = ServicesVSH.getNavigationLink(sourceViewUsage, outboundPlug);
			if (link == null) {
				Window window = ServicesVSH.getWindow(sourceViewUsage);
				NavigationLinks links = window.hasNavigationLinks() ? window.getNavigationLinks()
					: window.createNavigationLinks(((MetamodelObject) window).getName());
				String name = ((MetamodelObject) sourceViewUsage).getName() + "_" + ((MetamodelObject) outboundPlug).getName();
				String linkName = name;
				for (int i = 1; links.hasNavigationsLink(linkName); i++) {
					linkName = name + i;
				}
				link = links.createNavigationsLink(linkName);
				link.setSourceViewUsage(sourceViewUsage);
				link.setSource(outboundPlug);
			}
			String referenceName = "Target";
			for (int i = 1; link.hasTargetReference(referenceName); i++) {
				referenceName = "Target" + i;
			}
			return link.createTargetReference(referenceName);
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServicesCreation.class, "createTargetReference", e.getMessage(), e, false);
			return null;
		}
	}
}
