/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the diagram view: one tab per open diagram, each a diagram viewer.
 */
package com.tssap.selena.ui.multipageview;

import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.DiagramViewer;
import com.tssap.selena.gde.internal.GdePlugin;
import java.util.HashMap;
import java.util.Map;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class MultiPageViewPart extends ViewPart {

  public static final String ID = "com.tssap.selena.gde.diagramMultiPageView";

  private CTabFolder container;
  private final Map items = new HashMap();

  public void createPartControl(Composite parent) {
    container = new CTabFolder(parent, SWT.BOTTOM);
    GdePlugin.getDefault().setMultiPageViewPart(this);
  }

  /** The widget holding the pages; disposed with the view. */
  public Composite getContainer() {
    return container;
  }

  public void showDiagram(DiagramImpl diagram) {
    CTabItem item = (CTabItem) items.get(diagram);
    if (item == null || item.isDisposed()) {
      DiagramViewer viewer = new DiagramViewer(diagram);
      new DefaultEditDomain(null).addViewer(viewer);
      item = new CTabItem(container, SWT.NONE);
      item.setText(diagram.getParent().getUniqueName().getName());
      item.setControl(viewer.createControl(container));
      items.put(diagram, item);
    }
    container.setSelection(item);
  }

  public void setFocus() {
    container.setFocus();
  }

  public void dispose() {
    if (GdePlugin.getDefault().getMultiPageViewPart() == this) GdePlugin.getDefault().setMultiPageViewPart(null);
    super.dispose();
  }
}
