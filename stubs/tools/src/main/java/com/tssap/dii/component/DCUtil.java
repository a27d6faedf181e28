/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): tells the projects,
 * and the models of projects, that hold a development component.
 */
package com.tssap.dii.component;
public class DCUtil {

  public static boolean isDCProject(com.tssap.selena.model.elements.Element element) {
    String project = com.tssap.selena.model.util.ModelUinSupport.getProjectId(element.getModel().getUniqueName());
    return project != null && isDCProject(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject(project));
  }

  public static boolean isDCProject(org.eclipse.core.resources.IProject project) {
    try {
      return project != null && project.isOpen() && project.hasNature("com.sap.ide.eclipse.component.provider.dcnature");
    } catch (org.eclipse.core.runtime.CoreException e) {
      return false;
    }
  }
}
