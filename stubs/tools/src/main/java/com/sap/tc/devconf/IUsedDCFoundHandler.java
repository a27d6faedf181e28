/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IUsedDCFoundHandler {

  /** Told of a DC found (usingDC: the DC that uses it, null for a start DC); says whether to search its used DCs. */
  com.sap.tc.devconf.UsedDCSearchInstruction atComponentNode(com.sap.tc.devconf.IDevelopmentComponentNode currentDC, com.sap.tc.devconf.IDevelopmentComponentNode usingDC);

  /** Told of a dependency that names no DC found; false stops the search. */
  boolean onUsedDCError(Exception ex, com.sap.tc.devconf.IDevelopmentComponentNode referncingNode, com.sap.tc.complib.Dependency dependency);

  /** Told of a DC whose definition cannot be read; false stops the search. */
  boolean onUsedDCError(Exception ex, com.sap.tc.devconf.IDevelopmentComponentNode problemDC);
}
