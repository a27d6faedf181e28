/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public interface IUpdateAction {

  String describe();
}
