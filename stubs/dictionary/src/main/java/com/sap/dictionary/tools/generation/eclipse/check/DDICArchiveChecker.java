/*
 * Stand-in for the maker's Dictionary tools: names the dictionary archives a project's build path
 * should hold in their newest version, and the IDE plug-in that ships each of them.
 */
package com.sap.dictionary.tools.generation.eclipse.check;

import org.eclipse.core.resources.IProject;

public class DDICArchiveChecker {

  public static final String METAMODEL_DDIC_CONTENT_JAR = "SapMetamodelDictionaryContent.zip";
  public static final String METAMODEL_DDIC_CONTENT_PLUGIN = "com.sap.ide.metamodel.dictionary";

  public static final String DDIC_TYPESERVICES_JAR = "SapDictionaryTypeServices.jar";
  public static final String DDIC_TYPESERVICES_PLUGIN = "com.sap.dictionary.services";

  public static final String DDIC_TYPES_RUNTIME_JAR = "SapDictionaryTypesRuntime.jar";
  public static final String DDIC_TYPES_RUNTIME_PLUGIN = "com.sap.dictionary.runtime";

  private final IProject project;

  public DDICArchiveChecker(IProject project) {
    this.project = project;
  }

  public IProject getProject() {
    return project;
  }

  public String[] getNamesOfMetamodelContentJars() {
    return new String[] {METAMODEL_DDIC_CONTENT_JAR};
  }

  public String[] getArchiveNamesToCheck() {
    return new String[] {METAMODEL_DDIC_CONTENT_JAR, DDIC_TYPESERVICES_JAR, DDIC_TYPES_RUNTIME_JAR};
  }

  /** @return the plug-in shipping the archive, or null for an archive that is no dictionary archive */
  public String getIDEPluginForArchive(String archiveName) {
    if (METAMODEL_DDIC_CONTENT_JAR.equals(archiveName)) {
      return METAMODEL_DDIC_CONTENT_PLUGIN;
    }
    if (DDIC_TYPESERVICES_JAR.equals(archiveName)) {
      return DDIC_TYPESERVICES_PLUGIN;
    }
    if (DDIC_TYPES_RUNTIME_JAR.equals(archiveName)) {
      return DDIC_TYPES_RUNTIME_PLUGIN;
    }
    return null;
  }
}
