/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the tree of model elements used by the component views.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import org.eclipse.swt.widgets.Composite;

import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.IFilter;

public class GenericDataModelFilteredTreeViewer extends GenericDataModelTreeViewer {

  public GenericDataModelFilteredTreeViewer(Composite parent, PropertyMap[] roots, IFilter filter, boolean showRoots,
      boolean singleSelection) {
    super(parent, roots, filter, showRoots, singleSelection);
  }
}
