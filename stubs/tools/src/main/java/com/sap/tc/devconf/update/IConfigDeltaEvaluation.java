/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public interface IConfigDeltaEvaluation {

  com.sap.tc.devconf.update.IElementDeltaEvaluation[] getCriticalResults();

  com.sap.tc.devconf.update.IElementDeltaEvaluation[] getNonCriticalResults();

  com.sap.tc.devconf.update.IElementDeltaEvaluation[] getResultsForApproval();
}
