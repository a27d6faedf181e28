/*
 * Stand-in for the maker's source-repository (DTR) client UI (com.tssap.dtr): one line of a
 * legend, a heading or an image with its meaning.
 */
package com.tssap.dtr.client.eclipse.util;

import org.eclipse.swt.graphics.Image;

public interface ILegend {

  String getText();

  /** The image of the line; null for a heading. */
  Image getImage();
}
