/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui): the UI plug-in, giving access to the workbench and plug-in images.
 */
package com.tssap.util.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class UIPlugin extends AbstractUIPlugin {

  private static UIPlugin plugin;

  public static synchronized UIPlugin getDefault() {
    if (plugin == null) {
      plugin = new UIPlugin();
    }
    return plugin;
  }
}
