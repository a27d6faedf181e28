package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewsetProperty;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.SimplePropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.ide.mmservices.wd.window.ServicesVSH;

import java.util.ArrayList;
import java.util.List;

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
			// An existing link from this usage and plug is reused, so one link gathers all targets
			// of that plug.
			NavigationLink link = ServicesVSH.getNavigationLink(sourceViewUsage, outboundPlug);
			if (link == null) {
				Window window = ServicesVSH.getWindow(sourceViewUsage);
				// The window's navigation links are created on first use and named after the
				// window, which rename follows.
				NavigationLinks links = window.hasNavigationLinks() ? window.getNavigationLinks()
					: window.createNavigationLinks(((MetamodelObject) window).getName());
				// For usage MainUsage and plug toDetail the name is MainUsage_toDetail. If that
				// name is taken, MainUsage_toDetail1, MainUsage_toDetail2 and so on are tried
				// until one is free.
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
			// Tries Target, then Target1, Target2 and so on, up to the first name the link does
			// not have.
			for (int i = 1; link.hasTargetReference(referenceName); i++) {
				referenceName = "Target" + i;
			}
			// The reference is returned without a target; the caller must set it.
			return link.createTargetReference(referenceName);
		} catch (CreateException e) {
			ServiceApplicationModelerPlugin.internalError(ServicesCreation.class, "createTargetReference", e.getMessage(), e, false);
			return null;
		}
	}

	/**
	 * Creates a viewset of the definition (layout) in the window or view area, with the properties
	 * and view areas the definition defines and their default values. A property or view area with
	 * dimensions is created once per index up to the default values of its dimensions, named with
	 * its indices, e.g. cell[1,2] (row, column) or tab[1]. Returns null when creation fails.
	 */
	public static Viewset createViewset(DevelopmentObject parent, String name, ViewsetDefinition definition) {
		try {
			// The parent must be a Window or a Placeholder, as in CreationWithUI.createViewUsage.
			Viewset viewset = parent instanceof Window ? ((Window) parent).createViewsetHierarchyRootNodeAsViewset(name)
				: ((Placeholder) parent).createEmbeddedNodeAsViewset(name);
			viewset.setViewsetDefinition(definition);
			DimensionDefinition[] dimensions = definition.getDimensionDefinitions();
			for (int i = 0; i < dimensions.length; i++) {
				ViewsetProperty property = viewset.createViewsetPropertyAsViewsetProperty(dimensions[i].getName());
				property.setViewsetPropertyDefinition(dimensions[i]);
				property.setValue(dimensions[i].getDefaultValue());
			}
			SimplePropertyDefinition[] properties = definition.getSimplePropertyDefinitions();
			for (int i = 0; i < properties.length; i++) {
				String alias = properties[i].getName();
				int[][] indices = indices(properties[i].getDimensionX(), properties[i].getDimensionY());
				for (int j = 0; j < indices.length; j++) {
					ViewsetProperty property;
					// A null entry stands for a property without dimensions. It is created once,
					// under its plain name.
					if (indices[j] == null) {
						property = viewset.createViewsetPropertyAsViewsetProperty(alias);
					} else {
						DimensionedViewsetProperty dimensioned = viewset.createViewsetPropertyAsDimensionedViewsetProperty(indexedName(alias, indices[j]));
						dimensioned.setAlias(alias);
						dimensioned.setX(indices[j][0]);
						dimensioned.setY(indices[j][1]);
						property = dimensioned;
					}
					property.setViewsetPropertyDefinition(properties[i]);
					// Translatable defaults go through setTranslatedValue, others through
					// setValue.
					if (properties[i].getIsTranslatable()) {
						property.setTranslatedValue(properties[i].getDefaultValue());
					} else {
						property.setValue(properties[i].getDefaultValue());
					}
				}
			}
			ViewAreaDefinition[] areas = definition.getViewAreaDefinitions();
			for (int i = 0; i < areas.length; i++) {
				String alias = areas[i].getName();
				int[][] indices = indices(areas[i].getDimensionX(), areas[i].getDimensionY());
				for (int j = 0; j < indices.length; j++) {
					if (indices[j] == null) {
						viewset.createViewAreaAsViewArea(alias).setViewAreaDefinition(areas[i]);
					} else {
						DimensionedViewArea area = viewset.createViewAreaAsDimensionedViewArea(indexedName(alias, indices[j]));
						area.setAlias(alias);
						area.setX(indices[j][0]);
						area.setY(indices[j][1]);
						area.setViewAreaDefinition(areas[i]);
					}
				}
			}
			return viewset;
		} catch (CreateException e) {
			// Objects created before the failure are not removed here.
			ServiceApplicationModelerPlugin.internalError(ServicesCreation.class, "createViewset", e.getMessage(), e, false);
			return null;
		}
	}

	/**
	 * The indices (x, y; from 1, y 0 without a second dimension) up to the default values of the
	 * dimensions; a single null entry without dimensions.
	 */
	private static int[][] indices(DimensionDefinition x, DimensionDefinition y) {
		if (x == null) {
			return new int[][] { null };
		}
		List indices = new ArrayList();
		// Default values must parse as decimal integers. NumberFormatException is not caught,
		// since only CreateException is handled.
		int columns = y == null ? 0 : Integer.parseInt(y.getDefaultValue());
		// An x default of 0 yields an empty array, so no property or area of that definition is
		// created.
		for (int i = 1; i <= Integer.parseInt(x.getDefaultValue()); i++) {
			// min(1, columns) starts j at 1 with a second dimension and runs it once at 0 without
			// one. x=2, y=3 gives (1,1)…(2,3); x=2 with no y gives (1,0),(2,0).
			for (int j = Math.min(1, columns); j <= columns; j++) {
				indices.add(new int[] { i, j });
			}
		}
		return (int[][]) indices.toArray(new int[0][]);
	}

	private static String indexedName(String alias, int[] index) {
		// (2,3) gives cell[2,3]; (2,0) gives tab[2], since y 0 means no second dimension.
		return alias + "[" + index[0] + (index[1] > 0 ? "," + index[1] : "") + "]";
	}
}
