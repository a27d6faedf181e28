/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): creates archive descriptions
 * and project file sets.
 */
package com.tssap.tools.archive;

public class ArchiveDescriptionManager {

  public static IArchiveDescriptor newArchiveDescription() {
    return new ArchiveDescriptor();
  }

  public static IProjectFileSet getProjectFileSet() {
    return new ProjectFileSet();
  }
}
