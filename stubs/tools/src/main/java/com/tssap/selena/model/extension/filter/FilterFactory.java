/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): creates filter sets: an and-set lets an element through when all its filters do, an or-set when one does.
 */
package com.tssap.selena.model.extension.filter;

import java.util.ArrayList;
import java.util.List;

import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.filter.AbstractModelFilter;

public final class FilterFactory {

  private FilterFactory() {
  }

  public static IMutableFilterSet createAndFilterSet() {
    return new FilterSet(true);
  }

  public static IMutableFilterSet createOrFilterSet() {
    return new FilterSet(false);
  }

  public static IFilter createDefaultYesManFilter() {
    return new YesManFilter();
  }

  private static final class FilterSet extends AbstractModelFilter implements IMutableFilterSet {
    private final boolean and;
    private final List<IFilter> filters = new ArrayList<IFilter>();

    FilterSet(boolean and) {
      this.and = and;
    }

    public void addFilter(IFilter filter) {
      filters.add(filter);
    }

    public void removeFilter(IFilter filter) {
      filters.remove(filter);
    }

    public IFilter[] getFilters() {
      return filters.toArray(new IFilter[filters.size()]);
    }

    public boolean isAvailable(PropertyMap propertyMap) {
      for (IFilter f : filters) {
        if (f.isAvailable(propertyMap) != and) return !and;
      }
      return and;
    }
  }
}
