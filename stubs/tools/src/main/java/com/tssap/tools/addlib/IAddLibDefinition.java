/*
 * Stand-in for the maker's additional-libraries tooling (com.tssap.tools.addlib): an add-lib that a
 * project's class path names, by vendor and name.
 */
package com.tssap.tools.addlib;

public interface IAddLibDefinition {

  String getVendor();

  String getName();
}
