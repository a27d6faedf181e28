/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public interface IElementDeltaEvaluation {
  Object length = null;

  com.sap.tc.complib.cmpconf.IConfigurationDelta getDelta();

  Object getSeverity();
}
