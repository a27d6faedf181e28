/*
 * Stand-in for the maker's UI utilities (com.tssap.util): the utilities plug-in, whose icons folder holds the shared icons.
 */
package com.tssap.util;

public final class UtilPlugin {

  public static final String PLUGIN_ID = "com.tssap.util";

  private UtilPlugin() {
  }

  public static String getPluginId() {
    return PLUGIN_ID;
  }
}
