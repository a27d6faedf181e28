/*
 * Holds the relative image paths used by the UI5 tooling and hands out one shared registry that
 * resolves them. The string constants are keys passed to the inherited lookup methods, as
 * SAPUI5LibrariesUIInitializer does with UI5_LIB. The two overrides tell the inherited base which
 * bundle id and plug-in object the images belong to.
 */
package com.sap.ide.ui5.services.images;

import com.sap.ide.ui5.common.images.AbstractUI5ImageRegistry;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Subclass of AbstractUI5ImageRegistry; every constant is a path such as icons/add.gif, and
 * several names share one file, so changing one literal can change more than one node's image.
 */
public class UI5ImageRegistry extends AbstractUI5ImageRegistry {

	// CONTROL LIB
	public final static String ADD = "icons/add.gif"; //$NON-NLS-1$
	public final static String ADD_AGGREGATION = "icons/addAggregation.gif"; //$NON-NLS-1$
	public final static String ADD_ASSOCIATION = "icons/addAssociation.gif"; //$NON-NLS-1$
	public final static String ADD_COMP_CONTROL = "icons/addCompControl.gif"; //$NON-NLS-1$
	public final static String ADD_CONTROL_LIB = "icons/addControl.gif"; //$NON-NLS-1$
	public final static String ADD_ELEMENT = "icons/addElement.gif"; //$NON-NLS-1$
	public final static String ADD_METHOD = "icons/addMethod.gif"; //$NON-NLS-1$
	public final static String ADD_PROPERTY = "icons/addProperty.gif"; //$NON-NLS-1$
	public final static String ADD_UI5_LIB = "icons/addUI5-lib.gif"; //$NON-NLS-1$
	public final static String ADD_SIMPLE_CONTROL = "icons/addSimpleControl.gif"; //$NON-NLS-1$
	public final static String ADD_SIMPLE_TYPE = "icons/addSimpleType.gif"; //$NON-NLS-1$
	public final static String ADD_THEME = "icons/addTheme.gif"; //$NON-NLS-1$
	public final static String ADD_THEME_LIBRARY = "icons/addThemeLib.gif"; //$NON-NLS-1$
	public final static String AGGREGATION = "icons/aggregation.gif"; //$NON-NLS-1$
	/**
	 * The deprecated AGGREGATIONS below is an alias of this constant, so both keys resolve to the
	 * same file.
	 */
	public final static String AGGREGATION_GROUP = "icons/aggregationGroup.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 */
	public final static String AGGREGATIONS = AGGREGATION_GROUP;
	public final static String APPLY_THEME = "icons/applyTheme.gif"; //$NON-NLS-1$
	public final static String ASSOCIATION = "icons/association.gif"; //$NON-NLS-1$
	/**
	 * The deprecated ASSOCIATIONS below is an alias of this constant and yields the same file.
	 */
	public final static String ASSOCIATION_GROUP = "icons/associationGroup.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 */
	public final static String ASSOCIATIONS = ASSOCIATION_GROUP;
	public final static String COMPOSITE_CONTROL = "icons/comp-control.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 */
	public final static String CONTROL = "icons/simpleControl.gif"; //$NON-NLS-1$
	public final static String CONTROL_GROUP = "icons/controlGroup.gif"; //$NON-NLS-1$
	public final static String CONTROL_LIBRARY = "icons/controlLib.gif"; //$NON-NLS-1$
	public final static String CONTROL_PREVIEW = "icons/controlPreview.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 */
	public final static String DATATYPE = "icons/simpleType.gif"; //$NON-NLS-1$
	public final static String THEME_FOLDER = "icons/theme_folder.gif"; //$NON-NLS-1$
	public final static String THEME_REFERENCED = "icons/themeReferenced.gif"; //$NON-NLS-1$

	/**
	 * Not related to GenerationService.SOURCE_FOLDER, which holds a project folder path; this one
	 * is an icon path.
	 */
	public final static String SOURCE_FOLDER = "icons/packagefolder.gif"; //$NON-NLS-1$
	public final static String PACKAGE_FOLDER = "icons/package_obj.gif"; //$NON-NLS-1$
	
	public final static String DELETE = "icons/delete.gif"; //$NON-NLS-1$
	/**
	 * Points at the same file as JAR_UI5, not at icons/dependencies.gif, which only the deprecated
	 * LIBRARY_GROUP uses.
	 */
	public final static String DEPENDENCIES = "icons/jarUI5.gif"; //$NON-NLS-1$
	public final static String DOM = "icons/DOM.gif"; //$NON-NLS-1$
	public final static String DOWN_ARROW = "icons/downArrow.gif"; //$NON-NLS-1$
	public final static String ELEMENT = "icons/element.gif"; //$NON-NLS-1$
	public final static String ELEMENT_GROUP = "icons/elementGroup.gif"; //$NON-NLS-1$
	public final static String EVENT = "icons/event.gif"; //$NON-NLS-1$
	public final static String EVENT_GROUP = "icons/eventGroup.gif"; //$NON-NLS-1$
	public final static String HTML_PREVIEW = "icons/htmlPreview.gif"; //$NON-NLS-1$
	public final static String INHERITED_AGGREGATION = "icons/inheritedAggregation.gif"; //$NON-NLS-1$
	public final static String INHERITED_ASSOCIATION = "icons/inheritedAssociation.gif"; //$NON-NLS-1$
	public final static String INHERITED_ELEMENT = "icons/inheritedElement.gif"; //$NON-NLS-1$
	public final static String INHERITED_EVENT = "icons/inheritedEvent.gif"; //$NON-NLS-1$
	public final static String INHERITED_METHOD = "icons/inheritedMethod.gif"; //$NON-NLS-1$
	public final static String INHERITED_PROPERTY = "icons/inheritedProperty.gif"; //$NON-NLS-1$
	public final static String JAR_UI5 = "icons/jarUI5.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 */
	public final static String LIBRARY_GROUP = "icons/dependencies.gif"; //$NON-NLS-1$
	public final static String LIBRARY_JAR = "icons/LibraryJar.gif"; //$NON-NLS-1$
	/**
	 * Same literal as UI5_LIB, so these two keys resolve to one file.
	 */
	public final static String LIBRARY_PROJECT = "icons/ui5-lib.gif"; //$NON-NLS-1$
	public final static String LINK_WITH_EDITOR = "icons/syncWithEditor.gif"; //$NON-NLS-1$
	public final static String METHOD = "icons/method.gif"; //$NON-NLS-1$
	public final static String METHOD_GROUP = "icons/methodGroup.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 * use DOWN_ARROW instead
	 */
	public final static String MOVE_DOWN = DOWN_ARROW;
	/**
	 * @deprecated
	 * use UP_ARROW instead
	 */
	public final static String MOVE_UP = "icons/upArrow.gif"; //$NON-NLS-1$
	public final static String OPEN_EXTERNAL_BROWSER = "icons/open_external_browser.gif"; //$NON-NLS-1$
	public final static String PARAMETER = "icons/parameter.gif"; //$NON-NLS-1$
	public final static String PROPERTY = "icons/property.gif"; //$NON-NLS-1$
	public final static String PROPERTY_GROUP = "icons/propertyGroup.gif"; //$NON-NLS-1$
	public final static String UI5_LIB = "icons/ui5-lib.gif"; //$NON-NLS-1$
	public final static String UI5_LIB_DECORATOR = "icons/ui5-lib-decorator.gif"; //$NON-NLS-1$
	public final static String UI5_PERSPECTIVE = "icons/ui5-perspective.gif"; //$NON-NLS-1$
	/**
	 * Same literal as the deprecated DATATYPE, and SIMPLE_CONTROL below matches the deprecated
	 * CONTROL, so moving callers from the old names to these changes no image.
	 */
	public final static String SIMPLE_TYPE = "icons/simpleType.gif"; //$NON-NLS-1$
	public final static String SIMPLE_CONTROL = "icons/simpleControl.gif"; //$NON-NLS-1$
	public final static String SIMPLE_TYPE_GROUP = "icons/simpleTypeGroup.gif"; //$NON-NLS-1$
	/**
	 * @deprecated
	 */
	public final static String SIMPLETYPES = SIMPLE_TYPE_GROUP;
	public final static String THEME_LIBRARY = "icons/themeLib.gif"; //$NON-NLS-1$
	public final static String THEME = "icons/theme.gif"; //$NON-NLS-1$
	public final static String THEME_GROUP = "icons/themeGroup.gif"; //$NON-NLS-1$
	/**
	 * The deprecated MOVE_UP holds the same literal, and the deprecated MOVE_DOWN is an alias of
	 * DOWN_ARROW.
	 */
	public final static String UP_ARROW = "icons/upArrow.gif"; //$NON-NLS-1$
	public final static String UI5_APP = "icons/ui5-app.gif";
	public final static String UI5_APP_DECORATOR = "icons/ui5-app-decorator.gif";
	public final static String MANDATORY = "icons/mandatory.gif";
	
	// APPLICATION
	public static final String CONTROLLER = "icons/controller.gif";	
	public static final String VIEW_JS = "icons/viewJS.gif";	
	public static final String VIEW_JSON = "icons/viewJSON.gif";	
	public static final String VIEW_XML = "icons/viewXML.gif";	
	
	/**
	 * Stays null until the first getInstance call fills it.
	 */
	private static UI5ImageRegistry instance;
	
	/**
	 * A fixed literal naming the bundle that the base class is told owns the images; it matches
	 * the package prefix of this module.
	 */
	@Override
	protected String getPluginId() {

		return "com.sap.ide.ui5.services"; //$NON-NLS-1$
	}

	/**
	 * Passes along whatever UI5ServicesPlugin.getDefault returns, unchanged.
	 */
	@Override
	protected AbstractUIPlugin getPlugin() {

		return UI5ServicesPlugin.getDefault();
	}
	
	/**
	 * Creates the registry on the first call and returns that same object on every later call. The
	 * implicit constructor is still public, so other instances can be made outside this method.
	 */
	public static UI5ImageRegistry getInstance() {
		if(instance==null) {
			instance = new UI5ImageRegistry();
		}
		
		return instance;
	}
}
