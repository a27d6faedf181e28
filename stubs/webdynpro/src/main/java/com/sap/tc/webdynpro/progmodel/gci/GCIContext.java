// Stand-in for the Web Dynpro runtime's generic controller interface (GCI) (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.gci;

/** Factory of the node and attribute infos that a generated controller describes its context with. */
public final class GCIContext {
  private GCIContext() {
  }

  /**
   * Every factory throws here, unlike the runtime, which returns the described info.
   */
  public static IGCINodeInfo createNode(String name, Class elementClass, boolean singleton, boolean mandatory, boolean multiple,
      boolean mandatorySelection, boolean multipleSelection, boolean initializeLeadSelection, String dataType,
      IGCIAttributeInfo[] attributes, IGCINodeInfo[] childNodes) {
    throw new UnsupportedOperationException();
  }

  /** A node mapped to the node at mappingPath (null for an input element), its selection too where selectionMapped. */
  public static IGCINodeInfo createMappedNode(String name, Class elementClass, boolean singleton, boolean mandatorySelection,
      boolean multipleSelection, String mappingPath, boolean selectionMapped, boolean initializeLeadSelection, String dataType,
      IGCIAttributeInfo[] attributes, IGCINodeInfo[] childNodes) {
    throw new UnsupportedOperationException();
  }

  /** An attribute mapped to the attribute mappedName of the node its node maps to, or to the attribute at a mapping path. */
  public static IGCIAttributeInfo createMappedAttribute(String name, String mappedName, boolean readOnly) {
    throw new UnsupportedOperationException();
  }

  public static IGCIAttributeInfo createAttribute(String name, String dataType, String structureFieldName, String modelAttributeName,
      boolean readOnly, boolean calculated) {
    throw new UnsupportedOperationException();
  }
}
