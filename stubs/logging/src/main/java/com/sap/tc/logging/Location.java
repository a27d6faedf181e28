/*
 * Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
 * a trace location, named after the class or package that writes to it.
 */
package com.sap.tc.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Location extends LogController {

  private static final Map<String, Location> LOCATIONS = new ConcurrentHashMap<String, Location>();

  protected Location(String name) {
    super(name);
  }

  public static Location getLocation(String name) {
    return LOCATIONS.computeIfAbsent(name, Location::new);
  }

  public static Location getLocation(Class<?> type) {
    return getLocation(type.getName());
  }

  public void entering() {
    pathT("entering");
  }

  public void exiting() {
    pathT("exiting");
  }

  public void debugT(Category category, String message) {
    category.debugT(this, message);
  }

  public void catching(Throwable t) {
    traceThrowableT(Severity.WARNING, "caught", t);
  }
}
