/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element's properties for the workbench's Properties view: those the get providers of its model give
 * (the providers asked about any property that apply for "$metaclass", which every property reader answers); one that a set provider allows to set is edited as text,
 * a value that cannot be set ending the edit with a message.
 */
package com.tssap.selena.impl.model.elements;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.extension.ExtensionManager;
import com.tssap.selena.model.extension.PropertyGetProvider;
import com.tssap.selena.model.extension.PropertySetProvider;

class ElementPropertySource implements IPropertySource {

  private final Element element;

  ElementPropertySource(Element element) {
    this.element = element;
  }

  public Object getEditableValue() {
    return element;
  }

  public IPropertyDescriptor[] getPropertyDescriptors() {
    ExtensionManager manager = element.getModel().getExtensionManager();
    Set<String> names = new LinkedHashSet<String>();
    for (PropertyGetProvider p : manager.getProviders(PropertyGetProvider.class)) {
      if (!manager.serves(p, element, "$metaclass") || !p.isPropertyProviderApplicable(element, "$metaclass")) continue;
      Enumeration properties = p.properties(element);
      while (properties != null && properties.hasMoreElements()) {
        Property property = (Property) properties.nextElement();
        if (property != null) names.add(property.getName());
      }
    }
    List<IPropertyDescriptor> result = new ArrayList<IPropertyDescriptor>();
    for (String name : names) {
      result.add(canSet(manager, name) ? new TextPropertyDescriptor(name, name) : new PropertyDescriptor(name, name));
    }
    return result.toArray(new IPropertyDescriptor[result.size()]);
  }

  private boolean canSet(ExtensionManager manager, String name) {
    String value = element.getPropertyValue(name);
    for (PropertySetProvider p : manager.getProviders(PropertySetProvider.class)) {
      if (manager.serves(p, element, name) && p.isPropertyProviderApplicable(element, name) && p.canSetPropertyValue(element, name, value)) {
        return true;
      }
    }
    return false;
  }

  public Object getPropertyValue(Object id) {
    return element.getPropertyValue((String) id);
  }

  public boolean isPropertySet(Object id) {
    return false;
  }

  public void resetPropertyValue(Object id) {
  }

  /**
   * A value that the set providers cannot write ends the edit with their message; the view shows the value the element keeps. The message comes once
   * the edit has ended: a dialog opened during the edit takes the focus from the cell editor, which would apply the value once more.
   */
  public void setPropertyValue(Object id, Object value) {
    try {
      element.setPropertyValue((String) id, (String) value);
    } catch (RuntimeException e) {
      Display.getDefault().asyncExec(() -> MessageDialog.openError(null, "Properties", id + ": " + e.getMessage()));
    }
  }
}
