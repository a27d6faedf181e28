// Stand-in for the Web Dynpro runtime's context implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.context;

import com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo;

/** Base of the generated element classes of mapped nodes: each element refers to an element of the node it maps to. */
public class MappedNodeElement extends NodeElement {
  /**
   * Drops the reference, which the runtime keeps for the mapped element.
   */
  protected MappedNodeElement(IGCINodeInfo info, Object reference) {
    super(info);
  }

  /** The element of the origin node that this element refers to. */
  protected NodeElement wdGetMappedElement() {
    throw new UnsupportedOperationException();
  }

  /** The model class instance of the origin element, where the mapped node is a model node. */
  protected Object model() {
    throw new UnsupportedOperationException();
  }
}
