// Stand-in for the Web Dynpro runtime's context implementation (a server product, not rebuilt): only what generated
// controller code compiles against, as plain declarations.
package com.sap.tc.webdynpro.progmodel.context;

import com.sap.tc.webdynpro.progmodel.gci.IGCINodeInfo;

/** Base of the generated element classes of model nodes: each element wraps an instance of the node's model class. */
public class ModelNodeElement extends NodeElement {
  protected ModelNodeElement(IGCINodeInfo info, Object modelInstance) {
    super(info);
  }
}
