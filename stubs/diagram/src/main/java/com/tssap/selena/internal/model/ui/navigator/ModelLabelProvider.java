/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): labels of model elements: the $name property, else the name of the unique name; no icons of its own.
 */
package com.tssap.selena.internal.model.ui.navigator;

import com.tssap.selena.model.elements.Element;
import org.eclipse.jface.viewers.LabelProvider;

public class ModelLabelProvider extends LabelProvider {

  public String getText(Object element) {
    if (!(element instanceof Element)) return super.getText(element);
    Element e = (Element) element;
    Object name = e.getObjectPropertyValue("$name");
    return name != null ? name.toString() : e.getUniqueName() == null ? "" : e.getUniqueName().getName();
  }
}
