/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public interface IStartCreateProjectWizard {

  com.tssap.dtr.client.lib.vfs.IVfsActivity getActivity();

  org.eclipse.core.resources.IProjectDescription getProjectDescription();

  org.eclipse.core.resources.IProject getProjectHandle();
}
