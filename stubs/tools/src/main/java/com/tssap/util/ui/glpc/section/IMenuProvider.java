/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): adds the items of a section's context menu each time it opens.
 */
package com.tssap.util.ui.glpc.section;

import org.eclipse.swt.widgets.Menu;

public interface IMenuProvider {

  void addItems(Menu menu);
}
