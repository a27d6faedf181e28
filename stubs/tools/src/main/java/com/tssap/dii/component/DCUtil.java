/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): tells the projects,
 * and the models of projects, that hold a development component.
 */
package com.tssap.dii.component;
public class DCUtil {

  public static boolean isDCProject(com.tssap.selena.model.elements.Element arg0) {
    String project = com.tssap.selena.model.util.ModelUinSupport.getProjectId(arg0.getModel().getUniqueName());
    return project != null && isDCProject(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject(project));
  }

  public static boolean isDCProject(org.eclipse.core.resources.IProject arg0) {
    try {
      return arg0 != null && arg0.isOpen() && arg0.hasNature("com.sap.ide.eclipse.component.provider.dcnature");
    } catch (org.eclipse.core.runtime.CoreException e) {
      return false;
    }
  }
}
