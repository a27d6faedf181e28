/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a filter made of other filters.
 */
package com.tssap.selena.model.extension.filter;

public interface IMutableFilterSet extends IFilter {

  void addFilter(IFilter filter);

  void removeFilter(IFilter filter);

  IFilter[] getFilters();
}
