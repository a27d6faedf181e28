/*
 * Stand-in for the maker's additional-libraries tooling (com.tssap.tools.addlib): the add-libs on a
 * Java project's class path, one class path container ADDLIB/<vendor>/<name> each, holding its jars.
 */
package com.tssap.tools.addlib.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

import com.tssap.tools.addlib.IAddLib;
import com.tssap.tools.addlib.IAddLibDefinition;
import com.tssap.tools.addlib.internal.LocalAddLib;

public class ProjectClasspathHandler {

  private static final String CONTAINER = "com.tssap.tools.addlib.ADDLIB";

  public static IAddLibDefinition[] getAddLibDefinitionsOfProject(IJavaProject project) {
    List<IAddLibDefinition> result = new ArrayList<IAddLibDefinition>();
    try {
      for (IClasspathEntry entry : project.getRawClasspath()) {
        if (isAddLib(entry)) {
          result.add(new LocalAddLib(entry.getPath().segment(1), entry.getPath().segment(2), new IPath[0], null));
        }
      }
    } catch (JavaModelException e) {
      // a project without a readable class path has no add-libs
    }
    return result.toArray(new IAddLibDefinition[result.size()]);
  }

  /** Replaces the project's add-libs by <code>addLibs</code>; their entries are exported if <code>exported</code>. */
  public static void setAddLibsOfProject(IJavaProject project, IAddLib[] addLibs, boolean exported) {
    try {
      List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
      for (IClasspathEntry entry : project.getRawClasspath()) {
        if (!isAddLib(entry)) {
          entries.add(entry);
        }
      }
      for (IAddLib addLib : addLibs) {
        IPath path = new Path(CONTAINER).append(addLib.getVendor()).append(addLib.getName());
        final IClasspathEntry[] jars = new IClasspathEntry[addLib.getClassPathJars().length];
        for (int i = 0; i < jars.length; i++) {
          jars[i] = JavaCore.newLibraryEntry(addLib.getClassPathJars()[i], null, null);
        }
        final String description = addLib.getVendor() + " " + addLib.getName();
        final IPath containerPath = path;
        JavaCore.setClasspathContainer(path, new IJavaProject[] { project }, new IClasspathContainer[] { new IClasspathContainer() {
          public IClasspathEntry[] getClasspathEntries() { return jars; }
          public String getDescription() { return description; }
          public int getKind() { return K_APPLICATION; }
          public IPath getPath() { return containerPath; }
        } }, null);
        entries.add(JavaCore.newContainerEntry(path, exported));
      }
      project.setRawClasspath(entries.toArray(new IClasspathEntry[entries.size()]), null);
    } catch (JavaModelException e) {
      throw new IllegalStateException("Could not set the add-libs of " + project.getElementName(), e);
    }
  }

  private static boolean isAddLib(IClasspathEntry entry) {
    return entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && entry.getPath().segmentCount() == 3
        && CONTAINER.equals(entry.getPath().segment(0));
  }
}
