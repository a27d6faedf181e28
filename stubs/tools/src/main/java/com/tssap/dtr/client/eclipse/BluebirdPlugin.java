/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse;
public class BluebirdPlugin {
  private static com.tssap.dtr.client.eclipse.BluebirdPlugin INSTANCE = new BluebirdPlugin();
  public com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry registry;

  public Object associateProjectWithDTR(org.eclipse.core.resources.IProject arg0, String arg1) {
    org.eclipse.core.runtime.QualifiedName key = new org.eclipse.core.runtime.QualifiedName("com.tssap.dtr.client.eclipse", "client");
    try {
      String old = arg0.getPersistentProperty(key);
      arg0.setPersistentProperty(key, arg1);
      return old;
    } catch (org.eclipse.core.runtime.CoreException e) {
      throw new IllegalStateException("project " + arg0.getName() + " cannot be associated with " + arg1, e);
    }
  }

  /** The team provider of a project associated with a repository client; null if it is not shared. */
  public static com.tssap.dtr.client.eclipse.DAVTeamProvider getDAVTeamProvider(org.eclipse.core.resources.IProject arg0) {
    try {
      if (arg0.isOpen() && arg0.getPersistentProperty(new org.eclipse.core.runtime.QualifiedName("com.tssap.dtr.client.eclipse", "client")) != null) {
        return new com.tssap.dtr.client.eclipse.DAVTeamProvider(arg0);
      }
    } catch (org.eclipse.core.runtime.CoreException e) {
      // a project whose properties cannot be read is not shared
    }
    return null;
  }

  public org.eclipse.jface.resource.ImageDescriptor createImageDescriptor(String arg0) {
    return com.tssap.util.ui.image.SapIdeUtilImages.getImageDescriptorFromIconsDirectory("com.tssap.dtr.client.eclipse", arg0);
  }

  public static com.tssap.dtr.client.eclipse.BluebirdPlugin getDefault() {
    return INSTANCE;
  }

  public com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry getPluginImageRegistry() {
    if (registry == null) registry = new com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry();
    return registry;
  }
}
