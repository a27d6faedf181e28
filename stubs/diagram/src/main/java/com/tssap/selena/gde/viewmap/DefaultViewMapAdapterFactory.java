/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): hands out one adapter object for one adapter type.
 */
package com.tssap.selena.gde.viewmap;

import org.eclipse.core.runtime.IAdapterFactory;

public class DefaultViewMapAdapterFactory implements IAdapterFactory {

  private final Class adapterType;
  private final Object adapter;

  public DefaultViewMapAdapterFactory(Class adapterType, Object adapter) {
    this.adapterType = adapterType;
    this.adapter = adapter;
  }

  public Object getAdapter(Object adaptableObject, Class type) {
    return type == adapterType ? adapter : null;
  }

  public Class[] getAdapterList() {
    return new Class[] {adapterType};
  }
}
