/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public interface DevelopmentComponent {

  java.util.List emptyDependencies();

  java.util.List emptyGrants();

  java.util.List emptyPackageFolders();

  java.util.Map emptyPublicParts();

  java.util.List emptySourceFolders();

  com.sap.tc.complib.PPReference getBuildPlugin();

  String getCaption();

  com.sap.tc.complib.ComponentType getComponentType();

  java.util.List getDependencies();

  String getDescription();

  com.sap.tc.complib.DCReference getEnclosingComponent();

  java.util.List getGrants();

  String getName();

  java.util.List getPackageFolders();

  Property getProperty(String arg0);

  Property getProperty(String arg0, String arg1);

  java.util.Map getPublicParts();

  java.util.List getSourceFolders();

  String getVendor();

  boolean isExternal();

  boolean isInternal();

  void setBuildPlugin(com.sap.tc.complib.PPReference arg0);

  void setComponentType(com.sap.tc.complib.ComponentType arg0);

  Object setExternal(boolean arg0);

  Object setInternal(boolean arg0);
}
