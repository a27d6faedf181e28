/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a label provider that takes the text and image of the first of its providers that gives one.
 */
package com.tssap.util.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class LabelProviderContainer extends LabelProvider implements ILabelProviderContainer {

  private final List<ILabelProvider> providers = new ArrayList<ILabelProvider>();
  private String defaultText;

  public void addLabelProvider(ILabelProvider provider) {
    providers.add(provider);
  }

  public void setDefaultText(String text) {
    defaultText = text;
  }

  public String getText(Object element) {
    for (ILabelProvider p : providers) {
      String text = p.getText(element);
      if (text != null) return text;
    }
    return defaultText;
  }

  public Image getImage(Object element) {
    for (ILabelProvider p : providers) {
      Image image = p.getImage(element);
      if (image != null) return image;
    }
    return null;
  }
}
