/*
 * On mouse hover, finds the tree item under the pointer and, if that item carries a
 * JavaBeanModelClass, sets the JavaBean tree's tooltip to the name of that class's type class. If
 * the event came from an item, that item is used directly; no item or other item data leaves the
 * tooltip unchanged.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class PageSelectJavaBeansJarToolTipListener extends MouseTrackAdapter {
  private final PageSelectJavaBeansJar page;


  PageSelectJavaBeansJarToolTipListener(final PageSelectJavaBeansJar page) {
    this.page = page;
  }


  /**
   * @see org.eclipse.swt.events.MouseTrackListener#mouseHover(MouseEvent)
   */
  @Override
  public void mouseHover(final MouseEvent e) {
    TreeItem ti = null;
    if (e.widget instanceof Tree) {
      // getItem returns null over empty tree space, so the previous tooltip stays in place.
      ti = ((Tree) e.widget).getItem(new Point(e.x, e.y));
    }
    else if (e.widget instanceof TreeItem) {
      ti = (TreeItem) e.widget;
    }
    if (ti != null) {
      Object o = ti.getData();
      if (o instanceof JavaBeanModelClass) {
        JavaBeanModelClass jc = (JavaBeanModelClass) o;
        page.mJavaBeanListViewer.getTree().setToolTipText(jc.getTypeClass().getName());
      }
    }
  }
}
