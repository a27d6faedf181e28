/*
 * String keys for properties shared by several providers. Providers compare requested names with
 * equals against these values, so changing a value renames the exposed property.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

// property names of common properties
public class PropertyNames {
  public static final String DEFAULT      = "default";
  public static final String TITLE        = "title";
  public static final String ID           = "id";
  public static final String INTERNAL_NAME        = "internalName";

  // properties for embedded views
  public static final String EMBEDDED_VIEW_TYPE = "embeddedViewType";
  public static final String EMBEDDED_VIEW_NAME = "embeddedViewName";
  public static final String EMBEDDED_VIEW_PACKAGE = "embeddedViewPackage";
  public static final String EMBEDDED_VIEW_PATH = "embeddedViewPath";

  // properties for plugs
  public static final String SOURCE_VIEW           = "sourceView";
  public static final String SOURCE_OUTBOUND_PLUG  = "sourceOutboundPlug";
  public static final String TARGET_VIEW           = "targetView";
  public static final String TARGET_INBOUND_PLUG   = "targetInboundPlug";

  /**
   * PackageAndPathPropertyProvider reports and answers these two names for every element.
   */
  public static final String MDO_PACKAGE           = "mdoPackage";
  public static final String MDO_PATH              = "mdoPath";
  public static final String DIAGRAM_FILE_PATH     = "diagramFilePath";
  public static final String REFERENCED_OBJECT_TYPE= "referencedObjectType";
  public static final String REFERENCED_OBJECT_NAME= "referencedObjectName";
  public static final String REFERENCED_OBJECT_PACKAGE = "referencedObjectPackage";
  public static final String REFERENCED_OBJECT_PATH    = "referencedObjectPath";
  public static final String RELATION_NAME= "relationName";

  // properties for relationship nodes
  public static final String SOURCE_CLASS       = "sourceClass";
  public static final String TARGET_CLASS      = "targetClass";
  public static final String SOURCE_CARDINALITY = "sourceCardinality";
  public static final String TARGET_CARDINALITY = "targetCardinality";
  /**
   * The constant name is used as it stands. Lookups go by its value "aggregate".
   */
  public static final String AGGRGATE           = "aggregate";

  /**
   * Unlike the other values, this one starts with an uppercase letter, and matching is exact and
   * case-sensitive.
   */
  public static final String VCA_POSITION = "ViewContainerAssignmentPosition";
}
