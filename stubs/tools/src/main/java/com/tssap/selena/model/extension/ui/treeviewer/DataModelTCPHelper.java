/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the domains whose elements the trees handle, and whether they can have children.
 */
package com.tssap.selena.model.extension.ui.treeviewer;

import java.util.HashMap;
import java.util.Map;

public final class DataModelTCPHelper {

  private static final Map<String, Boolean> HANDLED = new HashMap<String, Boolean>();

  private DataModelTCPHelper() {
  }

  public static synchronized void addHandledDomain(String domain, String subDomain, boolean hasChildren) {
    HANDLED.put(domain + "/" + subDomain, Boolean.valueOf(hasChildren));
  }

  /** null if the domain is not handled. */
  public static synchronized Boolean hasChildren(String domain, String subDomain) {
    return HANDLED.get(domain + "/" + subDomain);
  }
}
