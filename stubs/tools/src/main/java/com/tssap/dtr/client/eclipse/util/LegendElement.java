/*
 * Stand-in for the maker's source-repository (DTR) client UI (com.tssap.dtr): a legend line. Its
 * image is given, or named by an icon key, or is that of a repository item in the given category
 * and states.
 */
package com.tssap.dtr.client.eclipse.util;

import com.tssap.dtr.client.eclipse.ui.util.PluginImageRegistry;

import org.eclipse.swt.graphics.Image;

public class LegendElement implements ILegend {

  private final String text;
  private final Image image;
  private final Object[] itemStates;

  /** A heading. */
  public LegendElement(String text) {
    this(null, text);
  }

  public LegendElement(Image image, String text) {
    this.text = text;
    this.image = image;
    this.itemStates = null;
  }

  /**
   * A line for a repository item: its category (or an icon key), location state, activity state,
   * and markers for items of other users or in conflict.
   */
  public LegendElement(String text, Object category, Object locationState, Object activityState, String foreign,
      String collision) {
    this.text = text;
    this.image = null;
    this.itemStates = new Object[] {category, locationState, activityState, foreign, collision};
  }

  public String getText() {
    return text;
  }

  /** The given image, or that of a repository item of the line's category and states; null for a heading. */
  public Image getImage() {
    return image == null && itemStates != null ? new PluginImageRegistry().getImage(itemStates) : image;
  }
}
