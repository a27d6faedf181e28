/*
 * Holds the meta class names that model entities are tagged with, grouped by area of a Web Dynpro
 * project; every value except TS_MODEL carries the WD prefix. ViewsetPropertyProvider returns
 * VIEWSET as the $metaclass value, and ViewsetNodeProvider accepts only VIEWSET as the sub domain
 * name to create.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Constants for names of meta classes.
 */
public class WDMetaClasses
{
    /**
     * The only constant whose value lacks the WD prefix.
     */
    public final static String TS_MODEL = "Model";

    // top level

    public final static String WEB_DYNPRO = "WDWebDynpro";

    public final static String LOG_CONFIGURATION = "WDLogConfiguration";

    // models

    public final static String MODELS = "WDModels";

    public final static String MODEL = "WDModel";

    public final static String MODEL_CLASSES = "WDModelClasses";

    public final static String MODEL_CLASS = "WDModelClass";

    // applications

    public final static String APPLICATIONS = "WDApplications";

    public final static String APPLICATION = "WDApplication";

    // interfaces

    public final static String COMPONENT_INTERFACE_DEFINITIONS = "WDComponentInterfaceDefinitions";

    public final static String COMPONENT_INTERFACE_DEFINITION = "WDComponentInterfaceDefinition";

    public final static String INTERFACE_VIEW_DEFINITIONS = "WDInterfaceViewDefinitions";

    public final static String INTERFACE_VIEW_DEFINITION = "WDInterfaceViewDefinition";

    // components

    public final static String COMPONENTS = "WDComponents";

    public final static String COMPONENT = "WDComponent";

    public final static String COMPONENT_USAGES = "WDComponentUsages";

    public final static String COMPONENT_USAGE = "WDComponentUsage";

    public final static String COMPONENT_USAGE_INTERFACE_CONTROLLER = "WDComponentUsageInterfaceController";

    public final static String COMPONENT_USAGE_CONFIGURATION_CONTROLLER = "WDComponentUsageConfigurationController";

    // special
    public final static String MODEL_USAGES = "WDModelUsages";

    public final static String MODEL_USAGE = "WDModelUsage";

    public final static String CID_MODEL_USAGES = "WDCIDModelUsages";

    public final static String CID_MODEL_USAGE = "WDCIDModelUsage";

    public final static String COMPONENT_INTERFACE = "WDComponentInterface";

    public final static String IMPLEMENTED_INTERFACES = "WDImplementedInterfaces";

    public final static String IMPLEMENTED_INTERFACE = "WDImplementedInterface";

    public final static String INTERFACE_VIEWS = "WDInterfaceViews";

    public final static String INTERFACE_VIEW = "WDInterfaceView";

    // windows & viewset
    public final static String WINDOWS = "WDWindows";

    /**
     * Parents are recognised in ViewsetNodeProvider by the unique-name subdomain Window, not by
     * this meta class value.
     */
    public final static String WINDOW = "WDWindow";

    /**
     * Meta class names differ from unique-name subdomains: the providers test subdomains with the
     * plain string Viewset, while this WDViewset value is what $metaclass reports and what
     * creation requests are matched against.
     */
    public final static String VIEWSET = "WDViewset";

    //nodes
    public final static String VIEW_AREA = "WDViewArea";

    public final static String VIEW_USAGE = "WDViewUsage";

    public final static String VIEWS = "WDViews";

    public final static String VIEW = "WDView";

    public final static String OUTBOUND_PLUG_USAGE = "WDOutboundPlugUsage";

    public final static String INBOUND_PLUG_USAGE = "WDInboundPlugUsage";

    // links
    public final static String LINK = "WDNavigationLink";

    public final static String TARGET_ROLE = "WDTargetRole";

    // view container assignment
    public final static String VIEW_CONTAINER_ASSIGNMENT = "WDViewContainerAssignment";

    // independent of actual windows

    public final static String CUSTOM_CONTROLLERS = "WDCustomControllers";

    public final static String CUSTOM_CONTROLLER = "WDCustomController";

    public final static String COMPONENT_CONTROLLER = "WDComponentController";

    public final static String INTERFACE_CONTROLLER = "WDInterfaceController";

    public final static String CONFIGURATION_CONTROLLER = "WDConfigurationController";

    public final static String CID_INTERFACE_CONTROLLER = "WDCIDInterfaceController";

    public final static String CID_CONFIGURATION_CONTROLLER = "WDCIDConfigurationController";

    public final static String MESSAGE_POOL = "WDMessagePool";

    // data view/links
    public final static String DATA_LINK = "WDDataLink";

    /**
     * The constant name and its value differ, so code comparing meta classes sees
     * WDComponentDiagram.
     */
    public final static String DATA_VIEW = "WDComponentDiagram";

    // model links
    public final static String MODEL_MODEL_USAGES = "WDModelModelUsages";

    public final static String MODEL_MODEL_USAGE = "WDModelModelUsage";

}
