/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.menu): sub-menus from the path providers, one separated
 * group per parent category.
 */
package com.tssap.util.ui.menu;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;

import com.tssap.util.action.ICategory;
import com.tssap.util.action.path.IPathProviderManagerParticipant;
import com.tssap.util.action.path.PathProviderManager;
import com.tssap.util.ui.action.IDisplayableCategory;

public class MenuFactory implements IMenuFactory, IPathProviderManagerParticipant {

  private final PathProviderManager pathProviderManager = new PathProviderManager();

  public PathProviderManager getPathProviderManager() {
    return pathProviderManager;
  }

  public void addEntry(IMenuManager menu, ICategory category, IAction entry) {
    IMenuManager target = menu;
    for (ICategory c : pathProviderManager.getPath(category)) {
      IContributionItem item = target.find(c.getId());
      if (!(item instanceof IMenuManager)) {
        IDisplayableCategory d = (IDisplayableCategory) c;
        ImageDescriptor image = d.getImage() == null ? null : ImageDescriptor.createFromImage(d.getImage());
        item = new MenuManager(d.getName(), image, c.getId());
        target.add(item);
      }
      target = (IMenuManager) item;
    }
    String group = category.getParent() == null ? category.getId() : category.getParent().getId();
    if (target.find(group) == null) {
      target.add(new Separator(group));
    }
    target.appendToGroup(group, entry);
  }
}
