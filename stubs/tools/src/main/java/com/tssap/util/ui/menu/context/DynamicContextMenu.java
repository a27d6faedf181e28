/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.menu.context): a context menu made at each showing from the
 * action providers of the selected model elements' models, less what the action filter hides.
 */
package com.tssap.util.ui.menu.context;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.ElementActionProvider;
import com.tssap.selena.model.extension.action.IElementAction;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.IActionContext;
import com.tssap.util.action.IActionFilter;
import com.tssap.util.action.ICategory;
import com.tssap.util.action.IGenericAction;
import com.tssap.util.ui.action.IDisplayableCategory;
import com.tssap.util.ui.menu.IMenuFactory;
import com.tssap.util.ui.viewer.IViewerContext;

public class DynamicContextMenu implements IContextMenu {

  private final IMenuFactory menuFactory;
  private final IActionFilter actionFilter;

  public DynamicContextMenu(IMenuFactory menuFactory, IActionFilter actionFilter) {
    this.menuFactory = menuFactory;
    this.actionFilter = actionFilter;
  }

  public void attach(final StructuredViewer viewer) {
    MenuManager manager = new MenuManager();
    manager.setRemoveAllWhenShown(true);
    manager.addMenuListener(m -> fillMenu(m, new IViewerContext() {
      public IStructuredSelection getStructuredSelection() {
        return viewer.getStructuredSelection();
      }
    }));
    viewer.getControl().setMenu(manager.createContextMenu(viewer.getControl()));
  }

  public void fillMenu(IMenuManager menu, IViewerContext context) {
    List<Element> selected = new ArrayList<Element>();
    for (Object o : context.getSelectedElements()) {
      if (o instanceof Element) {
        selected.add((Element) o);
      }
    }
    if (selected.isEmpty()) {
      return;
    }
    final Element[] elements = selected.toArray(new Element[selected.size()]);
    final Element element = elements[0];
    Object actionObject = elements.length == 1 ? element : elements;
    for (ElementActionProvider provider : element.getModel().getExtensionManager().getProviders(ElementActionProvider.class)) {
      if (elements.length == 1) {
        IElementSingleAction[] singles = provider.getSingleActions(element, elements);
        for (int i = 0; singles != null && i < singles.length; i++) {
          final IElementSingleAction a = singles[i];
          if (a.isAvailable(element) && isAvailable(a, actionObject)) {
            add(menu, a, a.isEnabled(element), () -> a.run(element));
          }
        }
      }
      IElementMultiAction[] multis = provider.getMultiActions(elements);
      for (int i = 0; multis != null && i < multis.length; i++) {
        final IElementMultiAction a = multis[i];
        if (a.isAvailable(elements) && isAvailable(a, actionObject)) {
          add(menu, a, a.isEnabled(elements), () -> a.run(elements));
        }
      }
    }
  }

  private boolean isAvailable(IElementAction action, final Object actionObject) {
    return actionFilter == null || actionFilter.isAvailable((IGenericAction) action, new IActionContext() {
      public Object getActionObject() {
        return actionObject;
      }
    });
  }

  private void add(IMenuManager menu, IElementAction action, boolean enabled, final Runnable run) {
    ICategory category = action.getCategory();
    Action entry = new Action() {
      public void run() {
        run.run();
      }
    };
    if (category instanceof IDisplayableCategory) {
      IDisplayableCategory d = (IDisplayableCategory) category;
      entry.setText(d.getName());
      entry.setToolTipText(d.getDescription());
      if (d.getImage() != null) {
        entry.setImageDescriptor(ImageDescriptor.createFromImage(d.getImage()));
      }
    } else {
      entry.setText(category.getId());
    }
    entry.setEnabled(enabled);
    menuFactory.addEntry(menu, category, entry);
  }
}
