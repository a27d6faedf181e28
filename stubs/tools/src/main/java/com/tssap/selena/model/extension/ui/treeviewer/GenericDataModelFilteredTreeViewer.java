/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the tree of model elements used by the component views.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.IFilter;
import com.tssap.util.ui.menu.context.IContextMenu;

public class GenericDataModelFilteredTreeViewer extends GenericDataModelTreeViewer {

  public GenericDataModelFilteredTreeViewer(Composite parent, PropertyMap[] roots, IFilter filter, boolean showRoots,
      boolean singleSelection) {
    super(parent, roots, filter, showRoots, singleSelection);
  }

  /**
   * A tree below the project models of the open workspace projects, unfiltered, with multiple selection; a project
   * added, opened, closed or removed later changes the roots.
   */
  public static GenericDataModelFilteredTreeViewer createFilteredTreeViewer(Composite parent) {
    final GenericDataModelFilteredTreeViewer viewer = new GenericDataModelFilteredTreeViewer(parent, projectModels(), null, true, false);
    final IResourceChangeListener listener = new IResourceChangeListener() {
      public void resourceChanged(IResourceChangeEvent event) {
        for (IResourceDelta delta : event.getDelta().getAffectedChildren()) {
          if (delta.getKind() != IResourceDelta.CHANGED || (delta.getFlags() & IResourceDelta.OPEN) != 0) {
            viewer.getControl().getDisplay().asyncExec(new Runnable() {
              public void run() {
                if (viewer.getControl().isDisposed()) return;
                Object[] expanded = viewer.getTreeViewer().getExpandedElements();
                viewer.setRoots(projectModels());
                viewer.getTreeViewer().setExpandedElements(expanded);
              }
            });
            return;
          }
        }
      }
    };
    ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
    viewer.getControl().addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
      }
    });
    return viewer;
  }

  private static PropertyMap[] projectModels() {
    List<PropertyMap> roots = new ArrayList<PropertyMap>();
    for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
      if (project.isOpen()) {
        roots.add(ModelAccess.createModel(ModelAccess.createModelUniqueName(project.getName())));
      }
    }
    return roots.toArray(new PropertyMap[roots.size()]);
  }

  public void setContextMenu(IContextMenu menu) {
    menu.attach(getTreeViewer());
  }
}
