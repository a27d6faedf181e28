// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

/** Factory of the node and attribute infos that a generated controller describes its context with. */
public final class GCIContext {
  private GCIContext() {
  }

  public static IGCINodeInfo createNode(String name, Class elementClass, boolean singleton, boolean mandatory, boolean multiple,
      boolean mandatorySelection, boolean multipleSelection, boolean initializeLeadSelection, String dataType,
      IGCIAttributeInfo[] attributes, IGCINodeInfo[] childNodes) {
    throw new UnsupportedOperationException();
  }

  public static IGCIAttributeInfo createAttribute(String name, String dataType, String structureFieldName, String modelAttributeName,
      boolean readOnly, boolean calculated) {
    throw new UnsupportedOperationException();
  }
}
