/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDevelopmentComponentRef {

  com.sap.tc.complib.Compartment getCompartment();

  String getName();

  String getVendor();
}
