/*
 * Stand-in for the maker's build tool API (com.sap.tc.buildtool).
 */
package com.sap.tc.buildtool;
public interface IBuildResult {

  int getResultCode();
}
