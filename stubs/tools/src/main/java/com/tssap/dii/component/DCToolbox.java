/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public class DCToolbox {
  private static boolean refreshMode = false;

  public static boolean isRefreshMode() {
    return refreshMode;
  }

  public static void resetRefreshMode() {
    refreshMode = false;
  }

  public static void setRefreshMode() {
    refreshMode = true;
  }
}
