/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDCNodeResult {

  java.util.Collection getDCNodes();

  java.util.Collection getExceptions();
}
