/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public interface IConnectedWizard {

  boolean completeProject(org.eclipse.core.resources.IProject project, java.util.Properties properties);

  void finalProject();

  void init(com.tssap.dii.component.IStartCreateProjectWizard startWizard);
}
