/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): folders of a Java project
 * named by their role (class output, source folders); workspace paths of files as strings.
 */
package com.tssap.tools.archive;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class RelativePath {

  public static final RelativePath CLASSES = new RelativePath(false);
  public static final RelativePath SOURCE = new RelativePath(true);

  private final boolean source;

  private RelativePath(boolean source) {
    this.source = source;
  }

  /** The project's folders of this role, from its Java build path. */
  public IContainer[] getFolders(IProject project) throws JavaModelException {
    IJavaProject javaProject = JavaCore.create(project);
    List folders = new ArrayList();
    if (!source) {
      folders.add(container(project, javaProject.getOutputLocation()));
    } else {
      IClasspathEntry[] entries = javaProject.getRawClasspath();
      for (int i = 0; i < entries.length; i++) {
        if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
          folders.add(container(project, entries[i].getPath()));
        }
      }
    }
    return (IContainer[]) folders.toArray(new IContainer[folders.size()]);
  }

  private static IContainer container(IProject project, org.eclipse.core.runtime.IPath path) {
    IResource resource = project.getWorkspace().getRoot().findMember(path);
    if (resource instanceof IContainer) {
      return (IContainer) resource;
    }
    return path.segmentCount() == 1 ? (IContainer) project : project.getFolder(path.removeFirstSegments(1));
  }

  /** The workspace path of the file ("/project/folder/name"). */
  public static String getRelativePath(IFile file) {
    return file.getFullPath().toString();
  }

  /** The path without its last segment ("/p/a/b.xml" gives "/p/a"). */
  public static String removeLastSegment(String path) {
    int slash = path.lastIndexOf('/');
    return slash < 0 ? "" : path.substring(0, slash);
  }

  /** The last segment of the path ("/p/a/b.xml" gives "b.xml"). */
  public static String getLastSegment(String path) {
    return path.substring(path.lastIndexOf('/') + 1);
  }
}
