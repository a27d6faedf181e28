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
import org.osgi.framework.Bundle;

import com.tssap.util.UtilPlugin;

public final class SapIdeUtilImages {

  private static final SapImageRegistry REGISTRY = new SapImageRegistry();

  private SapIdeUtilImages() {
  }

  public static ImageDescriptor getImageDescriptorFromIconsDirectory(String pluginId, String fileName) {
    String key = pluginId + "/icons/" + fileName;
    ImageDescriptor d = REGISTRY.getImageDescriptor(key);
    if (d == null) {
      Bundle bundle = Platform.getBundle(pluginId);
      URL url = bundle == null ? null : FileLocator.find(bundle, new Path("icons/" + fileName), null);
      d = url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
      REGISTRY.put(key, d);
    }
    return d;
  }

  public static Image getImageFromIconsDirectory(String pluginId, String fileName) {
    getImageDescriptorFromIconsDirectory(pluginId, fileName);
    return REGISTRY.getImage(pluginId + "/icons/" + fileName);
  }

  /** A new image, which the caller disposes. */
  public static Image createImageFromIconsDirectory(String pluginId, String fileName) {
    return getImageDescriptorFromIconsDirectory(pluginId, fileName).createImage();
  }

  public static ImageDescriptor getSapImageDescriptor(SapImage image) {
    return getImageDescriptorFromIconsDirectory(UtilPlugin.getPluginId(), image.getFileName());
  }

  public static Image getSapImage(SapImage image) {
    return getImageFromIconsDirectory(UtilPlugin.getPluginId(), image.getFileName());
  }
}
