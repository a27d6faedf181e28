/*
 * Stand-in for the maker's model framework (com.tssap.selena): the view managers by model name.
 */
package com.tssap.selena.model.view;

import com.tssap.selena.model.elements.UniqueName;
import java.util.HashMap;
import java.util.Map;

public final class ViewAccess {

  private static final Map MANAGERS = new HashMap();

  private ViewAccess() {
  }

  public static synchronized ViewManager getViewManager(UniqueName modelName) {
    ViewManager m = (ViewManager) MANAGERS.get(modelName);
    if (m == null) {
      m = new ViewManager();
      MANAGERS.put(modelName, m);
    }
    return m;
  }
}
