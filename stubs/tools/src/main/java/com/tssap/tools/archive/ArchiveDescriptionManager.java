/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): creates archive descriptions
 * and file sets.
 */
package com.tssap.tools.archive;

import com.tssap.tools.archive.internal.impl.AbsoluteFileSet;
import com.tssap.tools.archive.internal.impl.ProjectFileSet;

public class ArchiveDescriptionManager {
  public static IArchiveDescriptor newArchiveDescription() {
    return new ArchiveDescriptor();
  }

  public static IProjectFileSet getProjectFileSet() {
    return new ProjectFileSet();
  }

  public static IAbsoluteFileSet getAbsoluteFileSet() {
    return new AbsoluteFileSet();
  }
}
