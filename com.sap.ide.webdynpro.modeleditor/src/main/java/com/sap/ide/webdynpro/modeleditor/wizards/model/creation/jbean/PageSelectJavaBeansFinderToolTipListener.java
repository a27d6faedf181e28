/*
 * Sets the finder's bean tree tooltip to the fully qualified class name of the JavaBeanModelClass
 * under the mouse pointer.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class PageSelectJavaBeansFinderToolTipListener extends MouseTrackAdapter {

    /**
     * Owner whose mJavaBeanListViewer tree receives the tooltip text.
     */
    private final PageSelectJavaBeansFinder finder;

    PageSelectJavaBeansFinderToolTipListener(final PageSelectJavaBeansFinder finder) {
        this.finder = finder;
    }

    @Override
    public void mouseHover(MouseEvent e) {
        TreeItem item = null;
        if (e.widget instanceof Tree) {
            final Tree tree = (Tree) e.widget;
            // Returns null when the point hits no row, such as blank space below the last item.
            item = tree.getItem(new Point(e.x, e.y));
        } else if (e.widget instanceof TreeItem) {
            item = (TreeItem) e.widget;
        }
        if (item != null) {
            final Object data = item.getData();
            // Hovering a row with other data keeps the earlier tooltip text unchanged.
            if (data instanceof JavaBeanModelClass) {
                final JavaBeanModelClass modelClass = (JavaBeanModelClass) data;
                // The text goes on the viewer's tree, even when the hover came from a TreeItem.
                this.finder.mJavaBeanListViewer.getTree().setToolTipText(modelClass.getTypeClass().getName());
            }
        }
    }
}
