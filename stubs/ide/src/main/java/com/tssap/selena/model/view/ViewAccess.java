/*
 * Stand-in for the maker's tree/data model framework: finds the view manager of a model by its unique name.
 */
package com.tssap.selena.model.view;

import com.tssap.selena.model.elements.UniqueName;
import java.util.HashMap;
import java.util.Map;

public class ViewAccess {

  private static final Map<UniqueName, ViewManager> managers = new HashMap<UniqueName, ViewManager>();

  private ViewAccess() {
  }

  public static synchronized ViewManager getViewManager(UniqueName modelName) {
    ViewManager manager = managers.get(modelName);
    if (manager == null) {
      manager = new ViewManager();
      managers.put(modelName, manager);
    }
    return manager;
  }
}
