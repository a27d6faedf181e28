/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a tree of model elements below given roots, showing the children that the filter lets through.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

import com.tssap.selena.impl.model.elements.ElementImpl;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

public class GenericDataModelTreeViewer extends SapAbstractTreeViewer {

  private IFilter filter;
  private boolean optimisticChildrenCheck;
  private boolean dissolveReferences;
  private boolean skipReferenceCollections;
  private boolean skipReferences;
  private final Set<Model> watched = new HashSet<Model>();

  public GenericDataModelTreeViewer(Composite parent, PropertyMap[] roots, IFilter filter, boolean showRoots,
      boolean singleSelection) {
    super(parent, singleSelection);
    this.filter = filter;
    getTreeViewer().setContentProvider(new ContentProvider());
    setRoots(roots);
  }

  public void setRoots(PropertyMap[] roots) {
    for (PropertyMap root : roots) {
      if (root instanceof Element) watch(((Element) root).getModel());
    }
    getTreeViewer().setInput(roots);
  }

  /** Refreshes the tree where the model announces a change through its extension manager. */
  private void watch(final Model model) {
    if (!watched.add(model)) return;
    model.getExtensionManager().addContentsListener(new Runnable() {
      public void run() {
        final List<ModelDeltaNode> changes = model.getExtensionManager().getModelChanges();
        final Control control = getTreeViewer().getControl();
        if (control.isDisposed()) return;
        Runnable refresh = new Runnable() {
          public void run() {
            if (control.isDisposed()) return;
            if (changes.isEmpty()) getTreeViewer().refresh(model);
            for (ModelDeltaNode node : changes) {
              refresh(model, node);
            }
          }
        };
        if (Display.getCurrent() == control.getDisplay()) {
          refresh.run();
        } else {
          control.getDisplay().asyncExec(refresh);
        }
      }
    });
  }

  /**
   * Refreshes the shown element of a change (its label and children); a new, deleted or renamed element, not shown
   * under its name, refreshes its model. A change with child changes refreshes those.
   */
  private void refresh(Model model, ModelDeltaNode node) {
    if (node.isEmpty()) return;
    ModelDeltaNode[] children = node.getChildren();
    if (node.isChanged() && children.length > 0) {
      for (ModelDeltaNode child : children) {
        refresh(model, child);
      }
      return;
    }
    // the tree finds its items by the elements' names
    Widget item = node.isChanged() || node.isTotallyChanged()
        ? getTreeViewer().testFindItem(new ElementImpl(node.getElementUniqueName(), null)) : null;
    getTreeViewer().refresh(item == null ? model : item.getData());
  }

  public void setFilter(IFilter filter) {
    this.filter = filter;
    getTreeViewer().refresh();
  }

  public IFilter getFilter() {
    return filter;
  }

  /** With the optimistic check, every element counts as having children until it is opened. */
  public void setOptimisticChildrenCheck(boolean check) {
    optimisticChildrenCheck = check;
  }

  /** A dissolved reference is shown as the entity it shows; a skipped one (or reference collection) is not shown. */
  public void setDissolveReferences(boolean dissolve) {
    dissolveReferences = dissolve;
  }

  public void setSkipReferenceCollections(boolean skip) {
    skipReferenceCollections = skip;
  }

  public void setSkipReferences(boolean skip) {
    skipReferences = skip;
  }

  /** The elements from the root down to the selected one. */
  public List getPathToSelectedObject() {
    List path = new ArrayList();
    Object first = getTreeViewer().getStructuredSelection().getFirstElement();
    for (Element e = first instanceof Element ? (Element) first : null; e != null; e = e.getParent()) {
      path.add(0, e);
    }
    return path;
  }

  private final class ContentProvider implements ITreeContentProvider {
    public Object[] getElements(Object input) {
      List result = new ArrayList();
      for (Object o : (Object[]) input) {
        if (filter == null || filter.isAvailable((PropertyMap) o)) result.add(o);
      }
      return result.toArray();
    }

    public Object[] getChildren(Object parent) {
      List result = new ArrayList();
      if (parent instanceof Container) {
        for (EntityEnumeration en = ((Container) parent).children(); en.hasMoreElements();) {
          Object child = en.nextElement();
          if (child instanceof ReferenceCollection && skipReferenceCollections) continue;
          if (child instanceof Reference) {
            if (skipReferences) continue;
            if (dissolveReferences) child = ((Reference) child).getEntity();
          }
          if (filter == null || filter.isAvailable((PropertyMap) child)) result.add(child);
        }
      }
      return result.toArray();
    }

    public Object getParent(Object element) {
      return element instanceof Element ? ((Element) element).getParent() : null;
    }

    public boolean hasChildren(Object element) {
      return optimisticChildrenCheck ? element instanceof Container : getChildren(element).length > 0;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    public void dispose() {
    }
  }
}
