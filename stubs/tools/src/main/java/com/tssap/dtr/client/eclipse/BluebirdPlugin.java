/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse;
public class BluebirdPlugin {
  private static com.tssap.dtr.client.eclipse.BluebirdPlugin INSTANCE = new BluebirdPlugin();
  public com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry registry;

  public Object associateProjectWithDTR(org.eclipse.core.resources.IProject project, String clientName) {
    org.eclipse.core.runtime.QualifiedName key = new org.eclipse.core.runtime.QualifiedName("com.tssap.dtr.client.eclipse", "client");
    try {
      String old = project.getPersistentProperty(key);
      project.setPersistentProperty(key, clientName);
      return old;
    } catch (org.eclipse.core.runtime.CoreException e) {
      throw new IllegalStateException("project " + project.getName() + " cannot be associated with " + clientName, e);
    }
  }

  /** The team provider of a project associated with a repository client; null if it is not shared. */
  public static com.tssap.dtr.client.eclipse.DAVTeamProvider getDAVTeamProvider(org.eclipse.core.resources.IProject project) {
    try {
      if (project.isOpen() && project.getPersistentProperty(new org.eclipse.core.runtime.QualifiedName("com.tssap.dtr.client.eclipse", "client")) != null) {
        return new com.tssap.dtr.client.eclipse.DAVTeamProvider(project);
      }
    } catch (org.eclipse.core.runtime.CoreException e) {
      // a project whose properties cannot be read is not shared
    }
    return null;
  }

  public org.eclipse.jface.resource.ImageDescriptor createImageDescriptor(String fileName) {
    return com.tssap.util.ui.image.SapIdeUtilImages.getImageDescriptorFromIconsDirectory("com.tssap.dtr.client.eclipse", fileName);
  }

  public static com.tssap.dtr.client.eclipse.BluebirdPlugin getDefault() {
    return INSTANCE;
  }

  public com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry getPluginImageRegistry() {
    if (registry == null) registry = new com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry();
    return registry;
  }
}
