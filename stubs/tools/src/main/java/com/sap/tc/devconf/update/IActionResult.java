/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public interface IActionResult {

  com.sap.tc.devconf.update.IUpdateAction getAction();

  com.sap.tc.devconf.update.IUpdateActionMessage[] getErrorDetails();

  com.sap.tc.devconf.update.IUpdateActionMessage[] getSuccessDetails();
}
