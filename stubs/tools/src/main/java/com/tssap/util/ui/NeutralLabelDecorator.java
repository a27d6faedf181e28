/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a label decorator that leaves labels as they are unless a subclass decorates them.
 */
package com.tssap.util.ui;

import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class NeutralLabelDecorator extends LabelProvider implements ILabelDecorator {

  public Image decorateImage(Image image, Object element) {
    return null;
  }

  public String decorateText(String text, Object element) {
    return null;
  }
}
