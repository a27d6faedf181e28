/*
 * Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
 * a log category, named by a path such as "/System/Server".
 */
package com.sap.tc.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Category extends LogController {

  private static final Map<String, Category> CATEGORIES = new ConcurrentHashMap<String, Category>();

  public static final Category SYSTEM = getCategory("/System");

  protected Category(String name) {
    super(name);
  }

  public static Category getCategory(String name) {
    return CATEGORIES.computeIfAbsent(name, Category::new);
  }

  public static Category getCategory(Category parent, String name) {
    String parentName = parent.getName().endsWith("/") ? parent.getName() : parent.getName() + "/";
    return getCategory(name.startsWith("/") ? parentName + name.substring(1) : parentName + name);
  }

  public static Category getRoot() {
    return getCategory("/");
  }
}
