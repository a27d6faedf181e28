/*
 * Collects every file whose name ends in .java anywhere below a directory, recursing into
 * subdirectories, into a new Vector that walkAllElements stores in its field and returns. A path
 * that is not a readable directory adds nothing, since listFiles then returns null.
 */
package com.sap.ide.metamodel.importers.webservice;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

public class FileTreeWalker
{

  Vector elements;

  public Collection walkAllElements(File baseDir)
  {
    elements = new Vector();
    treeWalk(baseDir, elements);
    return (Collection) elements;
  }

  private final void treeWalk(final File baseDir, Collection theElements)
  {
    final File[] list = baseDir.listFiles();
    if (list != null)
    {
      for (int i = 0; i < list.length; i++)
      {
        if (list[i].isDirectory())
        {
          treeWalk(list[i], theElements);
        } else
        {
          if (list[i].getName().endsWith(".java")) {
            theElements.add(list[i]);
          }
        }
      }
    }
  }
}
