/*
 * Lays out a draw2d figure with ViewLayoutManager over nine child figures and checks where the
 * centre and the plug areas land. It then checks the preferred sizes that ViewLayoutManager and a
 * vertical PlugLinearLayoutManager report when nothing is inside them.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps;

import static org.junit.Assert.assertEquals;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.PlugLinearLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ViewLayoutManager;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

/** Navigation modeler: a view's figure puts its plug areas around the centre that holds its content. */
public class ViewFigureLayoutTest {

  @Test
  public void plugAreasFrameTheCentre() {
    IFigure view = new Figure();
    view.setLayoutManager(new ViewLayoutManager());
    IFigure[] parts = new IFigure[9];
    // Children are added in index order, so each layout constant also serves as an index into
    // parts.
    for (int i = 0; i < 9; i++) {
      parts[i] = new Figure();
      // Only the LEFT part is wider (12). Every other part wants 8 by 8, which sets the frame
      // thickness seen in the assertions.
      parts[i].setMinimumSize(new Dimension(i == ViewLayoutManager.LEFT ? 12 : 8, 8));
      view.add(parts[i]);
    }
    view.setBounds(new Rectangle(100, 50, 200, 100));
    view.validate();

    // Centre: x 100+12=112, y 50+8=58, width 200-12-8=180, height 100-8-8=84.
    assertEquals(new Rectangle(112, 58, 180, 84), parts[ViewLayoutManager.CENTER].getBounds());
    assertEquals(new Rectangle(100, 58, 12, 84), parts[ViewLayoutManager.LEFT].getBounds());
    assertEquals(new Rectangle(292, 58, 8, 84), parts[ViewLayoutManager.RIGHT].getBounds());
    assertEquals(new Rectangle(112, 50, 180, 8), parts[ViewLayoutManager.TOP].getBounds());
    // The corner sits at the far edges: x 300-8=292, y 150-8=142.
    assertEquals(new Rectangle(292, 142, 8, 8), parts[ViewLayoutManager.RIGHT_BOTTOM].getBounds());
  }

  /** Asked for its preferred size with no hints (-1), as draw2d asks, a view and its plug area answer their own size. */
  @Test
  public void preferredSizeWithoutHints() {
    IFigure view = new Figure();
    view.setLayoutManager(new ViewLayoutManager());
    IFigure plugs = new Figure();
    plugs.setLayoutManager(new PlugLinearLayoutManager(PlugLinearLayoutManager.VERTICAL));

    assertEquals(new Dimension(10, 10), view.getPreferredSize());
    assertEquals(new Dimension(PlugLinearLayoutManager.WIDTH_OF_PLUG, PlugLinearLayoutManager.HEIGHT_OF_PLUG), plugs.getPreferredSize());
  }
}
