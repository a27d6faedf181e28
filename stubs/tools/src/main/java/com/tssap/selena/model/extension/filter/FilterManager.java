/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the named filters a view can switch between.
 */
package com.tssap.selena.model.extension.filter;

import java.util.LinkedHashMap;
import java.util.Map;

public class FilterManager {

  private final Map<String, IFilter> filters = new LinkedHashMap<String, IFilter>();

  public void addFilter(IFilter filter) {
    filters.put(filter.getName(), filter);
  }

  public IFilter getFilter(String name) {
    return filters.get(name);
  }

  public IFilter[] getFilters() {
    return filters.values().toArray(new IFilter[filters.size()]);
  }
}
