/*
 * Stand-in for the maker's UI utilities (com.tssap.util): images from the icons folder of a plug-in, created once and shared.
 */
package com.tssap.util.ui.image;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;


public final class SapIdeUtilImages {

  private static final SapImageRegistry REGISTRY = new SapImageRegistry();

  private SapIdeUtilImages() {
  }

  public static ImageDescriptor getImageDescriptorFromIconsDirectory(String pluginId, String fileName) {
    return descriptor(pluginId, "icons/" + fileName);
  }

  private static ImageDescriptor descriptor(String pluginId, String path) {
    String key = pluginId + "/" + path;
    ImageDescriptor d = REGISTRY.getImageDescriptor(key);
    if (d == null) {
      Bundle bundle = Platform.getBundle(pluginId);
      URL url = bundle == null ? null : FileLocator.find(bundle, new Path(path), null);
      d = url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
      REGISTRY.put(key, d);
    }
    return d;
  }

  public static Image getImageFromIconsDirectory(String pluginId, String fileName) {
    getImageDescriptorFromIconsDirectory(pluginId, fileName);
    return REGISTRY.getImage(pluginId + "/icons/" + fileName);
  }

  public static ImageDescriptor getSapImageDescriptor(SapImage image) {
    return descriptor(image.getPluginId(), image.getPath());
  }

  public static Image getSapImage(SapImage image) {
    getSapImageDescriptor(image);
    return REGISTRY.getImage(image.getPluginId() + "/" + image.getPath());
  }

  /** An image the workbench shares, by its name in ISharedImages. */
  public static Image getWorkbenchImage(String name) {
    return PlatformUI.getWorkbench().getSharedImages().getImage(name);
  }
}
