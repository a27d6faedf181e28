/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the root of the changes of a model.
 */
package com.tssap.selena.model.util.delta;

import com.tssap.selena.model.elements.Model;

public class RootModelDeltaNode extends DefaultModelDeltaNode {

  public RootModelDeltaNode(Model model) {
    super(model, model.getUniqueName(), ModelDeltaNodeKind.CHANGED);
  }

  public void addDeltaNode(DefaultModelDeltaNode node) {
    addChild(node);
  }
}
