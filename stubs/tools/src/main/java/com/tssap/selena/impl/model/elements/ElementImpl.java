/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element found under a parent entity; its children come from the model's providers, and
 * the Properties view shows its properties.
 */
package com.tssap.selena.impl.model.elements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.views.properties.IPropertySource;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.DeleteProvider;
import com.tssap.selena.model.extension.ObjectPropertyProvider;
import com.tssap.selena.model.util.EnumerationConverter;

public class ElementImpl implements Link, IAdaptable {

  private final UniqueName name;
  private final Entity parent;
  private List<Entity> children;

  public ElementImpl(UniqueName name, Entity parent) {
    this.name = name;
    this.parent = parent;
  }

  public UniqueName getUniqueName() {
    return name;
  }

  public Model getModel() {
    return parent.getModel();
  }

  public Entity getParent() {
    return parent;
  }

  public Object getObjectPropertyValue(String propertyName) {
    for (ObjectPropertyProvider p : getModel().getExtensionManager().getProviders(ObjectPropertyProvider.class)) {
      if (getModel().getExtensionManager().serves(p, this, propertyName) && p.isPropertyProviderApplicable(this, propertyName)) {
        return p.getObjectPropertyValue(this, propertyName);
      }
    }
    return null;
  }

  public void delete() {
    for (DeleteProvider p : getModel().getExtensionManager().getProviders(DeleteProvider.class)) {
      if (getModel().getExtensionManager().serves(p, this) && p.isDeleteProviderApplicable(this) && p.canDelete(this)) {
        p.delete(this);
      }
    }
    if (parent instanceof ElementImpl) {
      ((ElementImpl) parent).forget(this);
    }
  }

  synchronized void forget(Entity child) {
    if (children != null) children.remove(child);
  }

  /** Drops the children found so far, so that they are asked again from the providers. */
  public synchronized void contentsChanged() {
    if (children != null) {
      for (Entity c : children) {
        ((ElementImpl) c).contentsChanged();
      }
    }
    children = null;
  }

  protected synchronized List<Entity> getChildren() {
    if (children == null) {
      children = new ArrayList<Entity>();
      for (ChildrenProvider p : getModel().getExtensionManager().getProviders(ChildrenProvider.class)) {
        if (!getModel().getExtensionManager().servesParent(p, this) || !p.isChildrenProviderApplicable(this)) continue;
        UniqueNameEnumeration names = p.children(this);
        while (names != null && names.hasMoreElements()) {
          children.add(new ElementImpl(names.nextUniqueName(), this));
        }
      }
    }
    return children;
  }

  /** The children as the providers give them now; a child found before stays, with what was found below it. */
  public EntityEnumeration children() {
    List<Entity> known;
    synchronized (this) {
      known = children;
      children = null;
    }
    List<Entity> now = getChildren();
    for (int i = 0; known != null && i < now.size(); i++) {
      int k = known.indexOf(now.get(i));
      if (k >= 0) now.set(i, known.get(k));
    }
    return EnumerationConverter.toEntityEnumeration(new ArrayList<Entity>(now).iterator());
  }

  public EntityEnumeration childEntities() {
    return children();
  }

  public Element findElement(UniqueName uin) {
    if (name.equals(uin)) return this;
    for (Iterator<Entity> it = new ArrayList<Entity>(getChildren()).iterator(); it.hasNext();) {
      Element e = it.next().findElement(uin);
      if (e != null) return e;
    }
    return null;
  }

  public <T> T getAdapter(Class<T> adapter) {
    return adapter == IPropertySource.class ? adapter.cast(new ElementPropertySource(this)) : null;
  }

  public boolean equals(Object o) {
    return o instanceof Element && name.equals(((Element) o).getUniqueName());
  }

  public int hashCode() {
    return name.hashCode();
  }

  public String toString() {
    return name.toString();
  }
}
