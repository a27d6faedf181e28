/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the diagram view: one tab per open diagram, each a diagram viewer
 * with the context menu of the selected elements, which it hands on to the workbench as its selection (the Properties view shows theirs).
 */
package com.tssap.selena.ui.multipageview;

import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.DiagramViewer;
import com.tssap.selena.gde.internal.GdePlugin;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.view.View;
import com.tssap.util.ui.menu.MenuFactory;
import com.tssap.util.ui.menu.context.DynamicContextMenu;
import com.tssap.util.ui.viewer.IViewerContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class MultiPageViewPart extends ViewPart {

  public static final String ID = "com.tssap.selena.gde.diagramMultiPageView";

  private CTabFolder container;
  private final Map items = new HashMap();
  private final ListenerList<ISelectionChangedListener> selectionListeners = new ListenerList<>();
  private IStructuredSelection selection = StructuredSelection.EMPTY;

  public void createPartControl(Composite parent) {
    container = new CTabFolder(parent, SWT.BOTTOM);
    GdePlugin.getDefault().setMultiPageViewPart(this);
    getSite().setSelectionProvider(new ISelectionProvider() {
      public void addSelectionChangedListener(ISelectionChangedListener listener) {
        selectionListeners.add(listener);
      }

      public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        selectionListeners.remove(listener);
      }

      public ISelection getSelection() {
        return selection;
      }

      public void setSelection(ISelection selection) {
      }
    });
  }

  /** The elements selected in the viewer (nothing selected: the diagram's entity). */
  private static IStructuredSelection elements(DiagramViewer viewer) {
    List elements = new ArrayList();
    for (Object part : ((IStructuredSelection) viewer.getSelection()).toList()) {
      Object model = ((ModelElementEditPart) part).getModel();
      elements.add(model instanceof DiagramImpl ? ((DiagramImpl) model).getParent() : ((ModelElementEditPart) part).getElement());
    }
    return new StructuredSelection(elements);
  }

  /** The widget holding the pages; disposed with the view. */
  public Composite getContainer() {
    return container;
  }

  public void showDiagram(DiagramImpl diagram) {
    Page page = (Page) items.get(diagram);
    if (page == null) {
      page = new Page(diagram);
      items.put(diagram, page);
    }
    container.setSelection(page.item);
  }

  /** The open page of the diagram, or null. */
  public View getView(ReferenceCollection diagram) {
    return (View) items.get(diagram);
  }

  /** One tab: a diagram viewer. */
  private final class Page extends View {

    private final DiagramImpl diagram;
    private final DiagramViewer viewer;
    private final CTabItem item;

    Page(DiagramImpl diagram) {
      super(diagram.getModel().getUniqueName(), diagram);
      this.diagram = diagram;
      viewer = new DiagramViewer(diagram);
      new DefaultEditDomain(null).addViewer(viewer);
      item = new CTabItem(container, SWT.NONE);
      item.setText(diagram.getParent().getUniqueName().getName());
      item.setControl(viewer.createControl(container));
      viewer.addSelectionChangedListener(e -> {
        selection = elements(viewer);
        SelectionChangedEvent event = new SelectionChangedEvent(getSite().getSelectionProvider(), selection);
        for (ISelectionChangedListener listener : selectionListeners) listener.selectionChanged(event);
      });
      // the context menu offers the actions of the selected elements' models, as the model tree's does (nothing selected: the diagram's entity's)
      MenuManager menu = new MenuManager();
      menu.setRemoveAllWhenShown(true);
      menu.addMenuListener(m -> new DynamicContextMenu(new MenuFactory(), null).fillMenu(m, new IViewerContext() {
        public IStructuredSelection getStructuredSelection() {
          return elements(viewer);
        }
      }));
      viewer.setContextMenu(menu);
    }

    public void dispose() {
      items.remove(diagram);
      diagram.removeViewer(viewer);
      super.dispose();
      if (!item.isDisposed()) item.dispose();
    }
  }

  public void setFocus() {
    container.setFocus();
  }

  public void dispose() {
    java.util.List pages = new java.util.ArrayList(items.values());
    for (int i = 0; i < pages.size(); i++) ((View) pages.get(i)).dispose();
    if (GdePlugin.getDefault().getMultiPageViewPart() == this) GdePlugin.getDefault().setMultiPageViewPart(null);
    super.dispose();
  }
}
