/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the tree of model elements used by the component views.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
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

  /** A tree below the project models of the open workspace projects, unfiltered, with multiple selection. */
  public static GenericDataModelFilteredTreeViewer createFilteredTreeViewer(Composite parent) {
    List<PropertyMap> roots = new ArrayList<PropertyMap>();
    for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
      if (project.isOpen()) {
        roots.add(ModelAccess.createModel(ModelAccess.createModelUniqueName(project.getName())));
      }
    }
    return new GenericDataModelFilteredTreeViewer(parent, roots.toArray(new PropertyMap[roots.size()]), null, true, false);
  }

  public void setContextMenu(IContextMenu menu) {
    menu.attach(getTreeViewer());
  }
}
