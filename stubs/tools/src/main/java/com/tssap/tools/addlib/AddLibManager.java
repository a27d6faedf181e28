/*
 * Stand-in for the maker's additional-libraries tooling (com.tssap.tools.addlib): the add-libs
 * installed in this IDE. None is installed here, so every query finds none.
 */
package com.tssap.tools.addlib;

public class AddLibManager {

  private static final AddLibManager MANAGER = new AddLibManager();

  public static AddLibManager getManager() {
    return MANAGER;
  }

  public IAddLib[] getAddLibsByVendor(String vendor) {
    return new IAddLib[0]; // true here: no add-lib of any vendor is installed in this IDE
  }
}
