// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci.impl;

import com.sap.tc.webdynpro.progmodel.api.IWDComponentUsageGroupID;

/** Names a component usage group of a component. */
public class GCIComponentUsageGroupId implements IWDComponentUsageGroupID {
  public GCIComponentUsageGroupId(String groupName) {
  }
}
