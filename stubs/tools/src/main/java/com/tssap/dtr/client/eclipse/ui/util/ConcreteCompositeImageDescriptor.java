/*
 * Stand-in for the maker's source-repository (DTR) client UI (com.tssap.dtr): an image with a
 * decoration drawn over it.
 */
package com.tssap.dtr.client.eclipse.ui.util;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class ConcreteCompositeImageDescriptor extends CompositeImageDescriptor {

  private final Image base;
  private final ImageDescriptor decoration;

  public ConcreteCompositeImageDescriptor(Image base, ImageDescriptor decoration) {
    this.base = base;
    this.decoration = decoration;
  }

  protected void drawCompositeImage(int width, int height) {
    drawImage(base.getImageData(), 0, 0);
    if (decoration != null) {
      ImageData d = decoration.getImageData(100);
      if (d != null) drawImage(d, 0, height - d.height);
    }
  }

  protected Point getSize() {
    return new Point(base.getBounds().width, base.getBounds().height);
  }
}
