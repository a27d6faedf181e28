/*
 * Stand-in for the maker's additional-libraries tooling (com.tssap.tools.addlib): the add-libs
 * installed in this IDE. None is installed here, so every query finds none.
 */
package com.tssap.tools.addlib;

import java.util.ArrayList;
import java.util.List;

public class AddLibManager {

  private static final AddLibManager MANAGER = new AddLibManager();

  private final List<IAddLib> addLibs = new ArrayList<IAddLib>();

  public static AddLibManager getManager() {
    return MANAGER;
  }

  public IAddLib[] getAddLibsByVendor(String vendor) {
    List<IAddLib> result = new ArrayList<IAddLib>();
    for (IAddLib addLib : addLibs) {
      if (addLib.getVendor().equals(vendor)) {
        result.add(addLib);
      }
    }
    return result.toArray(new IAddLib[result.size()]);
  }
}
