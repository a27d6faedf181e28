/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): builds described archives.
 */
package com.tssap.tools.archive;

import org.eclipse.core.runtime.IProgressMonitor;

public class ArchiveBuilder {
  public static void buildArchive(IArchive archive, IProgressMonitor monitor) throws ArchiveBuildException {
    if (monitor != null && monitor.isCanceled()) {
      return;
    }
    archive.performBuild();
  }
}
