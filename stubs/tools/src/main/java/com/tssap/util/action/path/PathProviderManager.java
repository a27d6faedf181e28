/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action.path): asks its path providers in the order they were added.
 */
package com.tssap.util.action.path;

import java.util.ArrayList;
import java.util.List;

import com.tssap.util.action.ICategory;

public class PathProviderManager {

  private final List<IPathProvider> providers = new ArrayList<IPathProvider>();

  public void addPathProvider(IPathProvider provider) {
    providers.add(provider);
  }

  /** The first path a provider gives; an empty path (the menu itself) if none does. */
  public ICategory[] getPath(ICategory category) {
    for (IPathProvider p : providers) {
      ICategory[] path = p.getPath(category);
      if (path != null) {
        return path;
      }
    }
    return new ICategory[0];
  }
}
