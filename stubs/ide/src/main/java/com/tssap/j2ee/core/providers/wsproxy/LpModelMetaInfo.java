/*
 * Stand-in for the maker's J2EE web-service proxy tree providers: the unique names of logical port nodes
 * (domain WSProxy, sub-domain LogicalPort for one port file, LogicalPorts for the group under a proxy).
 */
package com.tssap.j2ee.core.providers.wsproxy;

import com.tssap.selena.model.elements.UniqueName;

public class LpModelMetaInfo {

  public static final String SUBDOMAIN_LP = "LogicalPort";
  public static final String SUBDOMAIN_LP_STRUCTURE = "LogicalPorts";

  public static boolean isLp(UniqueName uniqueName) {
    return PrxModelMetaInfo.isOfKind(uniqueName, SUBDOMAIN_LP);
  }

  public static boolean isLpStructureNode(UniqueName uniqueName) {
    return PrxModelMetaInfo.isOfKind(uniqueName, SUBDOMAIN_LP_STRUCTURE);
  }
}
