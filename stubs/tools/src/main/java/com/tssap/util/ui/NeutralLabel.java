/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a label provider that says nothing unless a subclass does, so that a label container asks the next one.
 */
package com.tssap.util.ui;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class NeutralLabel extends LabelProvider {

  public Image getImage(Object element) {
    return null;
  }

  public String getText(Object element) {
    return null;
  }
}
