/*
 * Stand-in for the maker's component library (com.sap.tc.complib): the definition of a development component.
 */
package com.sap.tc.complib;

import java.util.List;
import java.util.Map;

public interface DevelopmentComponent {

  String getName();

  String getVendor();

  String getCaption();

  String getDescription();

  ComponentType getComponentType();

  void setComponentType(ComponentType type);

  DCReference getEnclosingComponent();

  boolean isExternal();

  void setExternal(boolean external);

  boolean isInternal();

  void setInternal(boolean internal);

  PPReference getBuildPlugin();

  void setBuildPlugin(PPReference buildPlugin);

  /** The public parts by name; null if the component has none yet. */
  Map getPublicParts();

  Map emptyPublicParts();

  List getDependencies();

  List emptyDependencies();

  List getGrants();

  List emptyGrants();

  List getPackageFolders();

  List emptyPackageFolders();

  List getSourceFolders();

  List emptySourceFolders();

  Property getProperty(String name);

  Property getProperty(String name, String namespace);

  /** Adds a property of the given name and namespace holding the value. */
  Property addProperty(String name, String namespace, String value);

  /** Writes the definition and the public parts to the provider. */
  void serialize(com.sap.tc.complib.provider.DCOutputProvider provider) throws java.io.IOException, com.sap.tc.complib.provider.ProviderException;
}
