/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.image): a registry of images by key,
 * created from their descriptors on first use.
 */
package com.tssap.util.ui.image;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class SapImageRegistry {

  private ImageRegistry registry;

  private ImageRegistry registry() {
    if (registry == null) {
      registry = new ImageRegistry();
    }
    return registry;
  }

  public void put(String key, ImageDescriptor descriptor) {
    registry().remove(key);
    registry().put(key, descriptor);
  }

  public Image getImage(String key) {
    return registry().get(key);
  }

  public ImageDescriptor getImageDescriptor(String key) {
    return registry().getDescriptor(key);
  }
}
