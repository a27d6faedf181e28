/*
 * Stand-in for the maker's Dictionary tools: gives a project the Dictionary nature, first in its
 * list of natures.
 */
package com.sap.dictionary.tools.archivebuilder.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

public class DictionaryNatureAction {

  public static final String NATURE_ID = "com.sap.dictionary.tools.archivebuilder.DictionaryNature";

  private final IProject project;

  public DictionaryNatureAction(IProject project) {
    this.project = project;
  }

  /** Adds the nature unless the project has it already; a failure is logged. */
  public void run() {
    try {
      IProjectDescription description = project.getDescription();
      String[] natures = description.getNatureIds();
      for (int i = 0; i < natures.length; i++) {
        if (natures[i].equals(NATURE_ID)) {
          return;
        }
      }
      String[] result = new String[natures.length + 1];
      System.arraycopy(natures, 0, result, 1, natures.length);
      result[0] = NATURE_ID;
      description.setNatureIds(result);
      project.setDescription(description, null);
    } catch (CoreException e) {
      Platform.getLog(DictionaryNatureAction.class).log(e.getStatus());
    }
  }
}
