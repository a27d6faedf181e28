/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): names of elements that stand in a model for an element of another model.
 */
package com.tssap.selena.model.providers.proxy;

import com.tssap.selena.model.elements.UniqueName;

public final class ProxyMetaInfo {

  private ProxyMetaInfo() {
  }

  /**
   * The name, under the given parent, of the proxy of target as seen from the context model; the
   * parameters tell proxies of one target apart.
   */
  public static UniqueName getProxyUniqueName(UniqueName parent, UniqueName context, UniqueName target,
      String[] parameters) {
    return new UniqueName(target.getDomain(), target.getSubDomain(), parent.getLocation() + "/" + parent.getName()
        + "@" + context.getName(), target.getName(), parameters);
  }
}
