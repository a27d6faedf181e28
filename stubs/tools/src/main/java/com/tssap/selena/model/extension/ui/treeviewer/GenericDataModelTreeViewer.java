/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a tree of model elements below given roots, showing the children that the filter lets through.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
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

  public GenericDataModelTreeViewer(Composite parent, PropertyMap[] roots, IFilter filter, boolean showRoots,
      boolean singleSelection) {
    super(parent, singleSelection);
    this.filter = filter;
    getTreeViewer().setContentProvider(new ContentProvider());
    setRoots(roots);
  }

  public void setRoots(PropertyMap[] roots) {
    getTreeViewer().setInput(roots);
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
