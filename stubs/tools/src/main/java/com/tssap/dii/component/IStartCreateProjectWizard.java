/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public interface IStartCreateProjectWizard {

  com.tssap.dtr.client.lib.vfs.IVfsActivity getActivity();

  org.eclipse.core.resources.IProjectDescription getProjectDescription();

  org.eclipse.core.resources.IProject getProjectHandle();

  /** Fills the created project with the component's content; false if that failed. */
  boolean fillProject(org.eclipse.core.resources.IProject project, java.util.Properties properties);

  /** True for a component kept on this machine only, not in the repository. */
  boolean isLocal();
}
