/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse;
public class BluebirdPlugin {

  public Object associateProjectWithDTR(org.eclipse.core.resources.IProject arg0, String arg1) {
    return null;
  }

  public org.eclipse.jface.resource.ImageDescriptor createImageDescriptor(String arg0) {
    return null;
  }

  public static com.tssap.dtr.client.eclipse.BluebirdPlugin getDefault() {
    return null;
  }

  public com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry getPluginImageRegistry() {
    return null;
  }
}
