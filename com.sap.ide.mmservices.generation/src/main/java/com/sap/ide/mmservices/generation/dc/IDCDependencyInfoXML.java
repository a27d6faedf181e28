/*
 * Holds the element, attribute and value names of the DC dependency info XML; DevelopmentComponent
 * implements this interface so it can use these names directly when it reads the child elements of
 * a development-component node.
 */
package com.sap.ide.mmservices.generation.dc;

/**
 * Tag and attribute names for "DCDependencyInfo.xml".
 */
public interface IDCDependencyInfoXML {

  // Tags:
  public static final String TAG_developmentComponents = "development-components";
  public static final String TAG_developmentComponent  = "development-component";
  /**
   * DevelopmentComponent reads these five child elements as text, turns a null value into an empty
   * string and trims the rest.
   */
  public static final String TAG_name                  = "name";
  public static final String TAG_vendor                = "vendor";
  public static final String TAG_type                  = "type";
  public static final String TAG_subType               = "sub-type";
  public static final String TAG_runtimeType           = "runtime-type";
  /**
   * These three flags are true only when the element text exactly equals VALUE_true, untrimmed;
   * any other text or null gives false.
   */
  public static final String TAG_atBuildTime           = "at-build-time";
  public static final String TAG_atDeployTime          = "at-deploy-time";
  public static final String TAG_atRunTime             = "at-runtime";

  public static final String TAG_properties            = "properties";
  public static final String TAG_wdFacesVersion        = "wdFacesVersion";
  public static final String TAG_minimizeClassFiles    = "minimizeClassFiles";
  public static final String TAG_projectVersion        = "projectVersion";

  // Attributes:
  public static final String ATTRIBUTE_version = "version";

  // Values:
  public static final String VALUE_true = "true";

}
