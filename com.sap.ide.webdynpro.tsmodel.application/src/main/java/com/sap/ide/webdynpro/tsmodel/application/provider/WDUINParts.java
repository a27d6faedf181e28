/*
 * String constants that name the domain and subdomain parts of unique names for Web Dynpro
 * development objects in a project's model tree. Node providers pass the domain and a subdomain to
 * their base-class constructors. Per-element providers test an element's unique name for one of
 * these subdomains to decide whether they handle it. Most entries come in plural and singular
 * pairs: the plural value labels a grouping node and the singular value labels each object listed
 * under it, as with the per-component windows node and the individual windows.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class WDUINParts
{
  /**
   * WebDynproNodeProvider passes this value and PROJECT_SUBDOMAIN to its base constructor, right
   * after DOMAIN. The trailing //$NON-NLS-1$ markers tell Eclipse's string externalization check
   * that these literals are identifiers, not user-visible text to translate.
   */
  public static final String  PROJECT_DOMAIN                          = "model";  //$NON-NLS-1$
  public static final String  PROJECT_SUBDOMAIN                       = "project"; //$NON-NLS-1$
  /**
   * Used as the domain by the Web Dynpro node and property providers. It holds the same text as
   * WEB_DYNPRO_SUBDOMAIN, so the two cannot be told apart by value alone.
   */
  public static final String  DOMAIN                                  = "WebDynpro"; //$NON-NLS-1$
  public static final String  LOG_CONFIGURATION                       = "LogConfiguration"; //$NON-NLS-1$

  public static final String  WEB_DYNPRO_SUBDOMAIN                    = "WebDynpro"; //$NON-NLS-1$
  /**
   * Not to be confused with MODEL_MODEL_USAGES_SUBDOMAIN and MODEL_USAGES_SUBDOMAIN further down,
   * which are separate kinds with their own values.
   */
  public static final String  MODELS_SUBDOMAIN                        = "Models"; //$NON-NLS-1$
  public static final String  MODEL_SUBDOMAIN                         = "Model"; //$NON-NLS-1$
  public static final String  MODEL_CLASSES_SUBDOMAIN                 = "ModelClasses"; //$NON-NLS-1$
  public static final String  MODEL_CLASS_SUBDOMAIN                   = "ModelClass"; //$NON-NLS-1$
  public static final String  APPLICATIONS_SUBDOMAIN                  = "Applications"; //$NON-NLS-1$
  public static final String  APPLICATION_SUBDOMAIN                   = "Application"; //$NON-NLS-1$
  public static final String  COMPONENT_INTERFACE_DEFINITIONS_SUBDOMAIN = "ComponentInterfaceDefinitions"; //$NON-NLS-1$
  public static final String  COMPONENT_INTERFACE_DEFINITION_SUBDOMAIN      = "ComponentInterfaceDefinition"; //$NON-NLS-1$
  public static final String  INTERFACE_VIEW_DEFINITIONS_SUBDOMAIN          = "InterfaceViewDefinitions"; //$NON-NLS-1$
  public static final String  INTERFACE_VIEW_DEFINITION_SUBDOMAIN          = "InterfaceViewDefinition"; //$NON-NLS-1$
  public static final String  COMPONENTS_SUBDOMAIN                    = "Components"; //$NON-NLS-1$
  public static final String  COMPONENT_SUBDOMAIN                     = "Component"; //$NON-NLS-1$
  public static final String  COMPONENT_USAGES_SUBDOMAIN              = "ComponentUsages"; //$NON-NLS-1$
  public static final String  COMPONENT_USAGE_SUBDOMAIN               = "ComponentUsage"; //$NON-NLS-1$
  /**
   * These values differ from INTERFACE_CONTROLLER_SUBDOMAIN and
   * CONFIGURATION_CONTROLLER_SUBDOMAIN, so a subdomain check against one of them never matches a
   * name built from the other.
   */
  public static final String  COMPONENT_USAGE_INTERFACE_CONTROLLER_SUBDOMAIN = "ComponentUsageInterfaceController"; //$NON-NLS-1$
  public static final String  COMPONENT_USAGE_CONFIGURATION_CONTROLLER_SUBDOMAIN = "ComponentUsageConfigurationController"; //$NON-NLS-1$
  public static final String  MODEL_USAGES_SUBDOMAIN                  = "ModelUsages"; //$NON-NLS-1$
  public static final String  MODEL_USAGE_SUBDOMAIN                   = "ModelUsage"; //$NON-NLS-1$
  public static final String  CID_MODEL_USAGES_SUBDOMAIN              = "CIDModelUsages"; //$NON-NLS-1$
  public static final String  CID_MODEL_USAGE_SUBDOMAIN               = "CIDModelUsage"; //$NON-NLS-1$
  public static final String  COMPONENT_INTERFACE_SUBDOMAIN           = "ComponentInterface"; //$NON-NLS-1$
  public static final String  IMPLEMENTED_INTERFACES_SUBDOMAIN        = "ImplementedInterfaces"; //$NON-NLS-1$
  public static final String  IMPLEMENTED_INTERFACE_SUBDOMAIN         = "ImplementedInterface"; //$NON-NLS-1$
  public static final String  INTERFACE_VIEWS_SUBDOMAIN                     = "InterfaceViews"; //$NON-NLS-1$
  public static final String  INTERFACE_VIEW_SUBDOMAIN                      = "InterfaceView"; //$NON-NLS-1$
  /**
   * WindowsNodeProvider builds its per-component grouping node name with this value.
   * WindowNodeProvider offers children and window creation only beneath nodes that carry it, and
   * it gives each listed or newly created window WINDOW_SUBDOMAIN instead.
   */
  public static final String  WINDOWS_SUBDOMAIN                       = "Windows"; //$NON-NLS-1$
  /**
   * WindowNodeProvider uses this value both to build window unique names and to check that a
   * window exists. WindowPropertyProvider serves only elements whose name has it, so all three
   * must keep using this one constant for a window to be found.
   */
  public static final String  WINDOW_SUBDOMAIN                        = "Window"; //$NON-NLS-1$
  public static final String  VIEWSET_SUBDOMAIN                       = "Viewset"; //$NON-NLS-1$
  public static final String  VIEW_AREA_SUBDOMAIN                     = "ViewArea"; //$NON-NLS-1$
  public static final String  VIEW_USAGE_SUBDOMAIN                    = "ViewUsage"; //$NON-NLS-1$
  public static final String  VIEW_CONTAINER_ASSIGNMENT_SUBDOMAIN     = "ViewContainerAssignment"; //$NON-NLS-1$
  public static final String  VIEWS_SUBDOMAIN                         = "Views"; //$NON-NLS-1$
  public static final String  VIEW_SUBDOMAIN                          = "View"; //$NON-NLS-1$
  public static final String  OUTBOUND_PLUG_USAGE_SUBDOMAIN           = "OutboundPlugUsage"; //$NON-NLS-1$
  public static final String  INBOUND_PLUG_USAGE_SUBDOMAIN            = "InboundPlugUsage"; //$NON-NLS-1$
  /**
   * The value is "NavigationLink", not "Link", so unique names of this kind carry that text.
   */
  public static final String  LINK_SUBDOMAIN                          = "NavigationLink"; //$NON-NLS-1$
  public static final String  TARGET_ROLE_SUBDOMAIN                   = "TargetRole"; //$NON-NLS-1$
  public static final String  CUSTOM_CONTROLLERS_SUBDOMAIN            = "CustomControllers"; //$NON-NLS-1$
  public static final String  CUSTOM_CONTROLLER_SUBDOMAIN             = "CustomController"; //$NON-NLS-1$
  public static final String  COMPONENT_CONTROLLER_SUBDOMAIN          = "ComponentController"; //$NON-NLS-1$
  public static final String  INTERFACE_CONTROLLER_SUBDOMAIN          = "InterfaceController"; //$NON-NLS-1$
  public static final String  CONFIGURATION_CONTROLLER_SUBDOMAIN      = "ConfigurationController"; //$NON-NLS-1$
  public static final String  CID_INTERFACE_CONTROLLER_SUBDOMAIN      = "CIDInterfaceController"; //$NON-NLS-1$
  public static final String  CID_CONFIGURATION_CONTROLLER_SUBDOMAIN  = "CIDConfigurationController"; //$NON-NLS-1$
  public static final String  MESSAGE_POOL_SUBDOMAIN                  = "MessagePool"; //$NON-NLS-1$
  public static final String  DATA_LINK_SUBDOMAIN                     = "DataLink"; //$NON-NLS-1$
  /**
   * This is a separate pair from MODEL_USAGES_SUBDOMAIN and MODEL_USAGE_SUBDOMAIN. Because the
   * values differ, providers for one pair do not match names from the other.
   */
  public static final String  MODEL_MODEL_USAGES_SUBDOMAIN            = "ModelModelUsages"; //$NON-NLS-1$
  public static final String  MODEL_MODEL_USAGE_SUBDOMAIN             = "ModelModelUsage"; //$NON-NLS-1$
}
