/*
 * Stand-in for the maker's Dictionary tools: the Dictionary project nature (DictionaryNatureAction.NATURE_ID).
 */
package com.sap.dictionary.tools.archivebuilder.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class DictionaryNature implements IProjectNature {

  private IProject project;

  public void configure() {
  }

  public void deconfigure() {
  }

  public IProject getProject() {
    return project;
  }

  public void setProject(IProject project) {
    this.project = project;
  }
}
