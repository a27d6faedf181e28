/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDCOperationResult {
  enum Status { OK, EXCEPTION }

  com.sap.tc.devconf.IDevelopmentComponentNode getDCNode();

  Exception getException();

  com.sap.tc.devconf.IDCOperationResult.Status getStatus();
}
