/*
 * Declares the images of the Web Dynpro tools as shared constants of this SapImage subclass. Each
 * constant is built once during class initialization through the protected constructor, which
 * passes this plug-in's ID and icon directory along with a file name and a description. Callers
 * use the constants directly. New instances can be made only inside this package or from a
 * subclass.
 */
package com.sap.ide.webdynpro.ui.image;

import com.tssap.util.ui.image.SapImage;

/**
 * Images of the Web Dynpro tools.
 */
public class WebDynproImage extends SapImage
{

	/**
	 * ICON_WEBDYNPRO comes first, and the other ICON_ constants follow in ASCII order of their
	 * names. A name that continues with an underscore therefore sorts after one that continues
	 * with a letter, as ICON_COMPONENTS_NODE comes before ICON_COMPONENT_CONFIGURATION_CONTROLLER.
	 * ICON_WEBDYNPRO is also the only constant whose description, "Web Dynpro", is not its file
	 * name split at capitals.
	 */
	public static final WebDynproImage ICON_WEBDYNPRO = new WebDynproImage("webdynpro.gif", "Web Dynpro");
	public static final WebDynproImage ICON_APPLICATION = new WebDynproImage("application.gif", "Application");
	/**
	 * Apart from ICON_WEBDYNPRO, each description is the file name without ".gif", split at its
	 * capitals with only the first word capitalized: "applicationsNode.gif" gives "Applications
	 * node". Each _NODE constant pairs with a single-item constant of the same stem, here
	 * ICON_APPLICATION.
	 */
	public static final WebDynproImage ICON_APPLICATIONS_NODE = new WebDynproImage("applicationsNode.gif", "Applications node");
	public static final WebDynproImage ICON_BUILD = new WebDynproImage("build.gif", "Build");
	public static final WebDynproImage ICON_BUILD_ALL = new WebDynproImage("buildAll.gif", "Build all");
	public static final WebDynproImage ICON_COLLAPSE_ALL = new WebDynproImage("collapseAll.gif", "Collapse all");
	public static final WebDynproImage ICON_COMPONENT = new WebDynproImage("component.gif", "Component");
	public static final WebDynproImage ICON_COMPONENTS_NODE = new WebDynproImage("componentsNode.gif", "Components node");
	/**
	 * Constant names are generally the file name in upper case, with an underscore at each
	 * capital: "componentConfigurationController.gif" becomes
	 * ICON_COMPONENT_CONFIGURATION_CONTROLLER.
	 */
	public static final WebDynproImage ICON_COMPONENT_CONFIGURATION_CONTROLLER = new WebDynproImage("componentConfigurationController.gif", "Component configuration controller");
	public static final WebDynproImage ICON_COMPONENT_CONTROLLER = new WebDynproImage("componentController.gif", "Component controller");
	public static final WebDynproImage ICON_COMPONENT_INTERFACE = new WebDynproImage("componentInterface.gif", "Component interface");
	public static final WebDynproImage ICON_COMPONENT_INTERFACE_CONTROLLER = new WebDynproImage("componentInterfaceController.gif", "Component interface controller");
	public static final WebDynproImage ICON_COMPONENT_INTERFACE_DEFINITION = new WebDynproImage("componentInterfaceDefinition.gif", "Component interface definition");
	public static final WebDynproImage ICON_COMPONENT_INTERFACE_DEFINITIONS_NODE = new WebDynproImage("componentInterfaceDefinitionsNode.gif", "Component interface definitions node");
	public static final WebDynproImage ICON_COMPONENT_USAGE = new WebDynproImage("componentUsage.gif", "Component usage");
	public static final WebDynproImage ICON_COMPONENT_USAGES_NODE = new WebDynproImage("componentUsagesNode.gif", "Component usages node");
	/**
	 * This constant keeps the file's run-together "customcontrollersNode", so its name has no
	 * underscore inside CUSTOMCONTROLLERS, unlike ICON_CUSTOM_CONTROLLER on the next line.
	 */
	public static final WebDynproImage ICON_CUSTOMCONTROLLERS_NODE = new WebDynproImage("customcontrollersNode.gif", "Customcontrollers node");
	public static final WebDynproImage ICON_CUSTOM_CONTROLLER = new WebDynproImage("customController.gif", "Custom controller");
	public static final WebDynproImage ICON_DATA_LINK = new WebDynproImage("dataLink.gif", "Data link");
	public static final WebDynproImage ICON_DATA_VIEW = new WebDynproImage("dataView.gif", "Data view");
	public static final WebDynproImage ICON_DEPLOY = new WebDynproImage("deploy.gif", "Deploy");
	public static final WebDynproImage ICON_DEPLOY_AND_RUN = new WebDynproImage("deployAndRun.gif", "Deploy and run");
	public static final WebDynproImage ICON_FILE_FOLDER = new WebDynproImage("fileFolder.gif", "File folder");
	public static final WebDynproImage ICON_IMPLEMENTED_INTERFACE = new WebDynproImage("implementedInterface.gif", "Implemented interface");
	public static final WebDynproImage ICON_IMPLEMENTED_INTERFACES_NODE = new WebDynproImage("implementedInterfacesNode.gif", "Implemented interfaces node");
	/**
	 * The inbound and outbound plug icons lie apart in the list, ICON_INBOUND_PLUG here and
	 * ICON_OUTBOUND_PLUG further down, because the list is ordered by name.
	 */
	public static final WebDynproImage ICON_INBOUND_PLUG = new WebDynproImage("inboundPlug.gif", "Inbound plug");
	public static final WebDynproImage ICON_INFO = new WebDynproImage("info.gif", "Info");
	/**
	 * The four input connector images differ only in the side word of their name, file and
	 * description. The output connectors further down repeat the same four sides.
	 */
	public static final WebDynproImage ICON_INPUT_CONNECTOR_BOTTOM = new WebDynproImage("inputConnectorBottom.gif", "Input connector bottom");
	public static final WebDynproImage ICON_INPUT_CONNECTOR_LEFT = new WebDynproImage("inputConnectorLeft.gif", "Input connector left");
	public static final WebDynproImage ICON_INPUT_CONNECTOR_RIGHT = new WebDynproImage("inputConnectorRight.gif", "Input connector right");
	public static final WebDynproImage ICON_INPUT_CONNECTOR_TOP = new WebDynproImage("inputConnectorTop.gif", "Input connector top");
	public static final WebDynproImage ICON_INTERFACE_VIEW = new WebDynproImage("interfaceView.gif", "Interface view");
	public static final WebDynproImage ICON_INTERFACE_VIEWS_NODE = new WebDynproImage("interfaceViewsNode.gif", "Interface views node");
	public static final WebDynproImage ICON_JAVA_FILE = new WebDynproImage("javaFile.gif", "Java file");
	public static final WebDynproImage ICON_LINK = new WebDynproImage("link.gif", "Link");
	public static final WebDynproImage ICON_LINK_WITH_EDITOR = new WebDynproImage("linkWithEditor.gif", "Link with editor");
	public static final WebDynproImage ICON_MESSAGE_EDITOR = new WebDynproImage("messageEditor.gif", "Message editor");
	public static final WebDynproImage ICON_METHOD = new WebDynproImage("method.gif", "Method");
	public static final WebDynproImage ICON_MODEL = new WebDynproImage("model.gif", "Model");
	public static final WebDynproImage ICON_MODELS_NODE = new WebDynproImage("modelsNode.gif", "Models node");
	public static final WebDynproImage ICON_MODEL_CLASS = new WebDynproImage("modelClass.gif", "Model class");
	public static final WebDynproImage ICON_MODEL_CLASSES_NODE = new WebDynproImage("modelClassesNode.gif", "Model classes node");
	/**
	 * The model class variants share the ICON_MODEL_CLASS prefix, but each one names its own gif
	 * file.
	 */
	public static final WebDynproImage ICON_MODEL_CLASS_ABSTRACT = new WebDynproImage("modelClassAbstract.gif", "Model class abstract");
	public static final WebDynproImage ICON_MODEL_CLASS_EXECUTABLE = new WebDynproImage("modelClassExecutable.gif", "Model class executable");
	public static final WebDynproImage ICON_MODEL_INTERFACE = new WebDynproImage("modelInterface.gif", "Model interface");
	/**
	 * The model property icons cover four visibilities, default, private, protected and public,
	 * each with a separate read-only file, which makes eight constants in all.
	 */
	public static final WebDynproImage ICON_MODEL_PROPERTY_DEFAULT = new WebDynproImage("modelPropertyDefault.gif", "Model property default");
	public static final WebDynproImage ICON_MODEL_PROPERTY_DEFAULT_READ_ONLY = new WebDynproImage("modelPropertyDefaultReadOnly.gif", "Model property default read only");
	public static final WebDynproImage ICON_MODEL_PROPERTY_PRIVATE = new WebDynproImage("modelPropertyPrivate.gif", "Model property private");
	public static final WebDynproImage ICON_MODEL_PROPERTY_PRIVATE_READ_ONLY = new WebDynproImage("modelPropertyPrivateReadOnly.gif", "Model property private read only");
	public static final WebDynproImage ICON_MODEL_PROPERTY_PROTECTED = new WebDynproImage("modelPropertyProtected.gif", "Model property protected");
	public static final WebDynproImage ICON_MODEL_PROPERTY_PROTECTED_READ_ONLY = new WebDynproImage("modelPropertyProtectedReadOnly.gif", "Model property protected read only");
	public static final WebDynproImage ICON_MODEL_PROPERTY_PUBLIC = new WebDynproImage("modelPropertyPublic.gif", "Model property public");
	public static final WebDynproImage ICON_MODEL_PROPERTY_PUBLIC_READ_ONLY = new WebDynproImage("modelPropertyPublicReadOnly.gif", "Model property public read only");
	/**
	 * The relation icons come in three directions, in, in out and out, each with its own file.
	 */
	public static final WebDynproImage ICON_MODEL_RELATION_IN = new WebDynproImage("modelRelationIn.gif", "Model relation in");
	public static final WebDynproImage ICON_MODEL_RELATION_IN_OUT = new WebDynproImage("modelRelationInOut.gif", "Model relation in out");
	public static final WebDynproImage ICON_MODEL_RELATION_OUT = new WebDynproImage("modelRelationOut.gif", "Model relation out");
	public static final WebDynproImage ICON_MODEL_REVERSE = new WebDynproImage("modelReverse.gif", "Model reverse");
	public static final WebDynproImage ICON_MODEL_RFC = new WebDynproImage("modelRfc.gif", "Model rfc");
	public static final WebDynproImage ICON_MODEL_USAGE = new WebDynproImage("modelUsage.gif", "Model usage");
	public static final WebDynproImage ICON_MODEL_USAGES_NODE = new WebDynproImage("modelUsagesNode.gif", "Model usages node");
	public static final WebDynproImage ICON_OUTBOUND_PLUG = new WebDynproImage("outboundPlug.gif", "Outbound plug");
	public static final WebDynproImage ICON_OUTPUT_CONNECTOR_BOTTOM = new WebDynproImage("outputConnectorBottom.gif", "Output connector bottom");
	public static final WebDynproImage ICON_OUTPUT_CONNECTOR_LEFT = new WebDynproImage("outputConnectorLeft.gif", "Output connector left");
	public static final WebDynproImage ICON_OUTPUT_CONNECTOR_RIGHT = new WebDynproImage("outputConnectorRight.gif", "Output connector right");
	public static final WebDynproImage ICON_OUTPUT_CONNECTOR_TOP = new WebDynproImage("outputConnectorTop.gif", "Output connector top");
	public static final WebDynproImage ICON_PAR = new WebDynproImage("par.gif", "Par");
	public static final WebDynproImage ICON_REPAIR = new WebDynproImage("repair.gif", "Repair");
	public static final WebDynproImage ICON_RUN = new WebDynproImage("run.gif", "Run");
	public static final WebDynproImage ICON_VIEW = new WebDynproImage("view.gif", "View");
	public static final WebDynproImage ICON_VIEWS_NODE = new WebDynproImage("viewsNode.gif", "Views node");
	public static final WebDynproImage ICON_VIEW_AREA = new WebDynproImage("viewArea.gif", "View area");
	public static final WebDynproImage ICON_VIEW_CONTAINER = new WebDynproImage("viewContainer.gif", "View container");
	public static final WebDynproImage ICON_VIEW_SET = new WebDynproImage("viewSet.gif", "View set");
	/**
	 * The visibility icons use the same four visibility words as the model property icons but
	 * point to their own files.
	 */
	public static final WebDynproImage ICON_VISIBILITY_DEFAULT = new WebDynproImage("visibilityDefault.gif", "Visibility default");
	public static final WebDynproImage ICON_VISIBILITY_PRIVATE = new WebDynproImage("visibilityPrivate.gif", "Visibility private");
	public static final WebDynproImage ICON_VISIBILITY_PROTECTED = new WebDynproImage("visibilityProtected.gif", "Visibility protected");
	public static final WebDynproImage ICON_VISIBILITY_PUBLIC = new WebDynproImage("visibilityPublic.gif", "Visibility public");
	public static final WebDynproImage ICON_WINDOW = new WebDynproImage("window.gif", "Window");
	public static final WebDynproImage ICON_WINDOWS_NODE = new WebDynproImage("windowsNode.gif", "Windows node");
	/**
	 * The IMG_ constants name banner images rather than icons. They are built the same way, with
	 * the same plug-in ID and directory.
	 */
	public static final WebDynproImage IMG_INTERFACE_VIEW_BANNER = new WebDynproImage("interfaceViewBanner.gif", "Interface view banner");
	public static final WebDynproImage IMG_MODEL_BANNER = new WebDynproImage("modelBanner.gif", "Model banner");
	public static final WebDynproImage IMG_MODEL_RELATION_BANNER = new WebDynproImage("modelRelationBanner.gif", "Model relation banner");
	/**
	 * LOG_FORMATTER breaks the naming pattern: its prefix is LOG_, and its file name,
	 * "formatter.gif", does not follow from the constant name. Its description still follows the
	 * file-name rule.
	 */
	public static final WebDynproImage LOG_FORMATTER = new WebDynproImage("formatter.gif", "Formatter");

	/**
	 * The default directory of the Web Dynpro tool icons.
	 */
	public static final String ICON_DIRECTORY = "resources/icons/";

	/**
	 * The plugin that holds the Web Dynpro tool icons.
	 */
	public static final String PLUGIN_ID_UI = "com.sap.ide.webdynpro.service.core";

	/**
	 * Every constant above passes a file name and a description. For example, ICON_VIEW passes
	 * "view.gif" and "View", while the plug-in ID and directory are added here.
	 */
	protected WebDynproImage(String imageName, String imageDesc)
	{
		// PLUGIN_ID_UI and ICON_DIRECTORY are declared after the image constants. They are
		// compile-time String constants, so their values are inlined and already present when
		// those constants call this constructor during class initialization. Turning either one
		// into a non-constant expression would pass null here.
		super(PLUGIN_ID_UI, ICON_DIRECTORY, imageName, imageDesc);
	}
}
