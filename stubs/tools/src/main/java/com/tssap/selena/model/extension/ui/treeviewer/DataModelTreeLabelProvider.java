/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): labels a model element by its name, with no image.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.tssap.selena.model.elements.Element;

public class DataModelTreeLabelProvider extends LabelProvider {

  public String getText(Object element) {
    return element instanceof Element ? ((Element) element).getUniqueName().getName() : null;
  }

  public Image getImage(Object element) {
    return null;
  }
}
