/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii).
 */
package com.tssap.dii.component;
public class DCToolbox {

  public static void resetRefreshMode() {
  }

  public static void setRefreshMode() {
  }
}
