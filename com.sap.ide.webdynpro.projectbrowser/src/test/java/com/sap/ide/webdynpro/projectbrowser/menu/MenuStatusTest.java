/*
 * Checks WebDynproBrowserMenuStatus.isEnabled against contexts built by selecting: a selection of
 * one element enables the entry and a selection of two disables it. A bare IContext that is not a
 * tree viewer context also leaves it enabled.
 */
package com.sap.ide.webdynpro.projectbrowser.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tssap.util.ui.IContext;
import com.tssap.util.ui.viewer.tree.ITreeViewerContext;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** Explorer context menu: an entry for one development object is disabled when several are selected. */
public class MenuStatusTest {

  /**
   * Each call returns a new context whose structured selection holds exactly the given elements,
   * in the order given.
   */
  private static ITreeViewerContext selecting(final Object... elements) {
    return new ITreeViewerContext() {
      public IStructuredSelection getStructuredSelection() {
        return new StructuredSelection(elements);
      }
    };
  }

  @Test
  public void severalSelectedDisablesEntry() {
    WebDynproBrowserMenuStatus status = new WebDynproBrowserMenuStatus();
    assertTrue(status.isEnabled(selecting("StartView")));
    assertFalse(status.isEnabled(selecting("StartView", "ResultView")));
    // An IContext that is not an ITreeViewerContext carries no selection to count, and the status
    // must still report the entry as enabled.
    assertTrue(status.isEnabled(new IContext() {}));
  }
}
