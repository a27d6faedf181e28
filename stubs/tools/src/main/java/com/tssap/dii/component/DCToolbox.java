/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public class DCToolbox {
  /** Nothing on this machine reads the toolbox's refresh mode (019 keeps its own in UpdateUtil). */
  public static void resetRefreshMode() {
  }

  /** See resetRefreshMode. */
  public static void setRefreshMode() {
  }
}
