// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

public interface IGCINodeInfo {
  IGCIAttributeInfo getAttributeGCI(int index);

  IGCIAttributeInfo getAttributeGCI(String name);
}
