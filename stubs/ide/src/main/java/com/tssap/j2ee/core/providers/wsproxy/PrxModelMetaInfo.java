/*
 * Stand-in for the maker's J2EE web-service proxy tree providers: the unique names of proxy nodes
 * (domain WSProxy, sub-domain Proxy).
 */
package com.tssap.j2ee.core.providers.wsproxy;

import com.tssap.selena.model.elements.UniqueName;

public class PrxModelMetaInfo {

  public static final String DOMAIN = "WSProxy";
  public static final String SUBDOMAIN_PROXY = "Proxy";

  public static boolean isProxy(UniqueName uniqueName) {
    return isOfKind(uniqueName, SUBDOMAIN_PROXY);
  }

  static boolean isOfKind(UniqueName uniqueName, String subDomain) {
    return uniqueName != null && DOMAIN.equals(uniqueName.getDomain()) && subDomain.equals(uniqueName.getSubDomain());
  }
}
