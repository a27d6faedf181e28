/*
 * Stand-in for the maker's Dictionary tools: the Dictionary project nature (DictionaryNatureAction.NATURE_ID).
 */
package com.sap.dictionary.tools.archivebuilder.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public class DictionaryNature implements IProjectNature {

  private IProject project;

  public void configure() {
    // nothing to set up: the nature only marks the project and adds no builder
  }

  public void deconfigure() {
    // nothing to take down: configure added nothing
  }

  public IProject getProject() {
    return project;
  }

  public void setProject(IProject project) {
    this.project = project;
  }
}
