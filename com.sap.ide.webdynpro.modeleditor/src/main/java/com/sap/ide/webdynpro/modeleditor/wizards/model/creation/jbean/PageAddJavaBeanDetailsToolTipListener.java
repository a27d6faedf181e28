/*
 * On hover, sets the tree's tooltip to the fully qualified class name of the bean under the mouse.
 * The event's widget may be the tree itself, in which case the item is found at the event
 * coordinates, or it may be a tree item. Items whose data is not a bean model class leave the
 * previous tooltip in place.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/*
 * Shows the fully qualified class name of the hovered bean as tooltip.
 */
class PageAddJavaBeanDetailsToolTipListener extends MouseTrackAdapter
{
  private final PageAddJavaBeanDetails page;

  PageAddJavaBeanDetailsToolTipListener(PageAddJavaBeanDetails page)
  {
    this.page = page;
  }

  public void mouseHover(MouseEvent e)
  {
    TreeItem item = null;
    if ((((TypedEvent)e).widget instanceof Tree)) {
      // getItem returns null when no item lies at the point, so no tooltip update happens.
      item = ((Tree)((TypedEvent)e).widget).getItem(new Point(e.x, e.y));
    } else if ((((TypedEvent)e).widget instanceof TreeItem)) {
      item = (TreeItem)((TypedEvent)e).widget;
    }
    if (item != null) {
      Object data = item.getData();
      if ((data instanceof JavaBeanModelClass)) {
        JavaBeanModelClass modelClass = (JavaBeanModelClass)data;
        this.page.mtreeViewer.getTree().setToolTipText(modelClass.getTypeClass().getName());
      }
    }
  }
}
